/*
 * Finishes the fragment's activity when the dialog's positive button is pressed and ignores every
 * other button.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

//确认后关闭页面
class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final RoomDialogFragment fragment;

    ConfirmFinishListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                if (fragment.activity != null) {
                    fragment.activity.finish();
                    // Clearing the reference turns a later click into a no-op, so the activity is
                    // not finished twice.
                    fragment.activity = null;
                }
            }
            break;
        }
    }
}
