/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.eldanex.live.ui.home;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PhoneLoginActivity activity;

    DismissDialogListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
