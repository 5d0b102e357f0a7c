/*
 * Countdown end handler for CreateRoomActivity: hides the anchor wait view and, unless the room
 * info source is 1, posts CountDownEndRunnable on the shared main handler one second later.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

import com.eldanex.live.lib.util.Logger2;

class CreateRoomCountDownListener implements CountDownTextView.OnFinishListener {
	final CreateRoomActivity activity;

	CreateRoomCountDownListener(CreateRoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		Logger2.info("CreateRoomActivity", "onEnd(),count down end.");
    	activity.anchorWaitView.setVisibility(View.GONE);
        // Nothing is posted when mainHandler is null or source equals 1.
        if (RoomBaseActivity.mainHandler != null && activity.getRoomInfo().source != 1) {
            RoomBaseActivity.mainHandler.postDelayed(new CountDownEndRunnable(this), 1000);
        }
	}
	
}
