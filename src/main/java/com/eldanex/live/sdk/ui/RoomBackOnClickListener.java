/*
 * Dialog handler that toggles the room's video. The positive button (-1, BUTTON_POSITIVE) turns
 * video on and sets room state 0, and any other button turns it off. Both paths are skipped when
 * the activity has no room presenter.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.lib.util.Logger2;

class RoomBackOnClickListener implements DialogInterface.OnClickListener {

    RoomBackOnClickListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Logger2.info("RoomActivity", "onBackPressed(),onClick()");
        if (i == -1) {
            if (activity.roomPresenter != null) {
                activity.roomPresenter.setVideoEnabled(true);
                activity.setRoomState(0);
            }
        } else if (activity.roomPresenter != null) {
            activity.roomPresenter.setVideoEnabled(false);
        }
    }

    final RoomActivity activity;
}
