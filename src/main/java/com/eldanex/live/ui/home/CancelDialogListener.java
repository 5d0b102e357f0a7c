/*
 * Dialog button handler for AddAddressActivity. Every button dismisses the dialog, and only the
 * negative button (-2, DialogInterface.BUTTON_NEGATIVE) also finishes the activity.
 */
package com.eldanex.live.ui.home;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    CancelDialogListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        switch(i){
            case -2:
                activity.finish();
                return;
        }
    }
}
