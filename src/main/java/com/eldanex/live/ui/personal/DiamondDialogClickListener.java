/*
 * Relays a dialog button press to PersonalDiamondActivity. Only the positive button acts, by
 * calling onWithdrawReset on the activity; any other button does nothing.
 */
package com.eldanex.live.ui.personal;

import android.content.DialogInterface;

class DiamondDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalDiamondActivity activity;
    
    DiamondDialogClickListener(PersonalDiamondActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.onWithdrawReset();
                break;
        }
    }
}
