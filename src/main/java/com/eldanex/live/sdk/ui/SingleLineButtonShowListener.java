/*
 * Puts the positive button of an AlertDialog on a single line once the dialog is shown. Any other
 * dialog type fails the cast with ClassCastException, and a missing button is skipped.
 */
package com.eldanex.live.sdk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class SingleLineButtonShowListener implements DialogInterface.OnShowListener {
    final RoomDialogFragment fragment;

    SingleLineButtonShowListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        if (null != button) {
            button.setSingleLine(true);
        }
    }
}
