/*
 * Late-notice callbacks for the activity: invite and selfWatch both close the activity's
 * lateDialog, while the dismiss callback does nothing.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.aqlib.inter.BeLateListener;

class RoomAQLateListener implements BeLateListener {

    RoomAQLateListener(RoomAQActivity aQDialogActivity) {
        this.activity = aQDialogActivity;
    }

    public void dismiss() {
    }

    public void invite() {
        activity.lateDialog.dismiss();
    }

    public void selfWatch() {
        activity.lateDialog.dismiss();
    }

    final RoomAQActivity activity;
}
