package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.lib.util.Logger2;

/**
 * Handles the dialog CreateRoomActivity shows on back press: the positive button mutes the
 * activity's roomState and any other button unmutes it, with nothing done while roomState is null.
 */
class BackPressedDialogListener implements DialogInterface.OnClickListener {
	final CreateRoomActivity activity;
	
	BackPressedDialogListener(CreateRoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Logger2.info("CreateRoomActivity", "onBackPressed(),onClick()");
        // Negative, neutral and any other button value all take the unmute branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.roomState != null) {
            	activity.roomState.setMuted(true);
            }
        } else {
            if (activity.roomState != null) {
            	activity.roomState.setMuted(false);
            }
        }
	}
	
}
