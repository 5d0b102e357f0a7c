package com.eldanex.live.sdk.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;

/**
 * Opens GuardRoomActivity from GuardListActivity for result with request code 1. It passes the
 * user name, or the anchor string when the name is empty, whether the anchor is the current user,
 * and the anchor avatar.
 */
class GuardListClickListener implements View.OnClickListener {
	final GuardListActivity activity;
	GuardListClickListener(GuardListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GuardRoomActivity.class);
		if (!TextUtils.isEmpty(activity.userName)) {
			// The key string must match exactly what the receiving activity reads.
			intent.putExtra("user_naem", activity.userName);
		} else {
			intent.putExtra("user_naem",
					activity.getString(R.string.li_room_anchor));
		}
		// True only when anchorId equals the SDK's current uid.
		intent.putExtra("isAnchor",
				activity.anchorId == LiveSdkManager.getInstance().getUid());
		// A null head becomes an empty string, so this extra is never null.
		intent.putExtra("anchor_head",
				activity.anchorHead != null ? activity.anchorHead : "");
		activity.startActivityForResult(intent, 1);
	}
	
}
