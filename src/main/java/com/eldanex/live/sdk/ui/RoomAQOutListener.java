/*
 * Callbacks for the activity's answerDialog: continueWatch and share both dismiss it, and the
 * dismiss callback itself does nothing.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.aqlib.inter.BeOutListener;

class RoomAQOutListener implements BeOutListener {

    RoomAQOutListener(RoomAQActivity aQDialogActivity) {
        this.activity = aQDialogActivity;
    }

    public void continueWatch() {
        activity.answerDialog.dismiss();
    }

    public void dismiss() {
    }

    public void share() {
        activity.answerDialog.dismiss();
    }

    final RoomAQActivity activity;
}
