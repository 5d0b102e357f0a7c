/*
 * Dialog handler that acts only on the positive button (-1). With a presenter present, it turns
 * audio off and sets the current user's seat to state 1. It then finishes the room, even when
 * there is no presenter.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.manager.LoginManager;

class RoomExitClickListener implements DialogInterface.OnClickListener {

    RoomExitClickListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (i == -1) {
            if (activity.roomPresenter != null) {
                activity.roomPresenter.setAudioEnabled(false);
                activity.roomLogicManager.setSeatState(LoginManager.getUid(), 1,
                        activity.audioRoomView.findSeatByUid(LoginManager.getUid()));
            }
            activity.finishRoom();
        }
    }

    final RoomActivity activity;
}
