/*
 * Finishes the fragment's activity when the dialog's negative button is pressed and ignores every
 * other button.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

//取消时关闭页面
class CancelFinishListener implements DialogInterface.OnClickListener {
    final RoomDialogFragment fragment;

    CancelFinishListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (fragment.activity != null) {
                    fragment.activity.finish();
                    // Clearing the reference turns a later click into a no-op, so the activity is
                    // not finished twice.
                    fragment.activity = null;
                }
                break;
        }
    }
}
