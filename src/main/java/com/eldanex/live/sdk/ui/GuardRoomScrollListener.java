package com.eldanex.live.sdk.ui;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.Logger2;

/**
 * Paging listener for GuardRoomActivity: when scrolling stops with the last guard visible, it
 * requests the next window of 15 by shifting rangeStart and rangeEnd.
 */
class GuardRoomScrollListener extends RecyclerView.OnScrollListener {

	final GuardRoomActivity activity;

	GuardRoomScrollListener(GuardRoomActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		Logger2.info("GuardRoomActivity", "lastItemPosition ="
				+ activity.layoutManager.findLastVisibleItemPosition()
				+ ",roomGuards.size" + activity.guardList.size());
		// All three conditions must hold: requestEnd not beyond rangeEnd, the state idle, and the
		// last visible position at or past the list's last index. For example, with rangeStart 0
		// and rangeEnd 14, 15 guards and position 14 visible, the call asks for 15 to 29.
		if (activity.requestEnd <= activity.rangeEnd
				&& newState == RecyclerView.SCROLL_STATE_IDLE
				&& activity.layoutManager.findLastVisibleItemPosition() >= activity.guardList
						.size() - 1) {
			activity.requestGuardRange(activity.rangeStart + 15,
					activity.rangeEnd + 15);
			Logger2.info("GuardRoomActivity", "zouzouzoureqEnd=" + activity.requestEnd
					+ ",returnEnd" + activity.rangeEnd);
		}
	}
	
}
