/*
 * Handles notification clicks for LiveReceiver. Non-empty content is parsed into a
 * SecretaryNoticeBean stamped with the click's date, put into an Intent under "model", and passed
 * to a lazily created NotifyClickManager.
 */
package com.eldanex.live.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.live.sdk.bean.SecretaryNoticeBean;
import com.eldanex.live.sdk.service.LiveReceiver;
import com.eldanex.live.sdk.upload.RoomLog;

public class LiveNotificationReceiver extends LiveReceiver{

	 private static final String TAG = "LiveNotificationReceiver";
	 
	 private NotifyClickManager mClickManager ;

	@Override
	public boolean onNotificationMessageClicked(Context context, String title, String content, long date) {
		RoomLog.logMessage(TAG, "onNotificationMessageClicked(),content:" + title + "," + content +","+"uid");
		if (mClickManager == null) {
			mClickManager = new NotifyClickManager();
		}
		// Empty or null content skips handling entirely.
		if (!TextUtils.isEmpty(content)) {
			
			try {
				SecretaryNoticeBean model = new SecretaryNoticeBean(content);
				model.sendTime = date;
				Intent intent = new Intent();
				intent.putExtra("model", model);
				mClickManager.handleNotifyClick(intent, context);
			} catch (Exception e) {
				// Any failure in parsing or handling is logged and swallowed.
				RoomLog.logMessage(TAG, "notifaction click error");
			}
		}
		// Returns false on every path.
		return false;
	}

}
