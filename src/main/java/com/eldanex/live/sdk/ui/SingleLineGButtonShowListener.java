/*
 * Once a ConfirmDialog is shown, puts its confirm GButton on a single line, and the null check
 * skips a dialog without that button. A dialog of any other type fails the cast with
 * ClassCastException.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.lib.widget.ui.GButton;

/**
 * OnShowListener - SingleLineGButton
 */
class SingleLineGButtonShowListener implements DialogInterface.OnShowListener {

    final RoomDialogFragment fragment;

    SingleLineGButtonShowListener(RoomDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        GButton button = ((ConfirmDialog) dialog).getConfirmButton();
        if (null != button) {
            button.setSingleLine(true);
        }
    }
}
