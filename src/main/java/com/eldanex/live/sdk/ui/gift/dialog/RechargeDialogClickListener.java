/*
 * Handles the buttons of the recharge prompt opened by NotRoomGiftDialog.sendGift. The positive
 * button starts the gift dialog's recharge flow, the negative button closes the prompt, and any
 * other button is ignored.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

import android.content.DialogInterface;

class RechargeDialogClickListener implements DialogInterface.OnClickListener {
    final NotRoomGiftDialog dialog;

    RechargeDialogClickListener(NotRoomGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Depending on SdkConfig, this posts an OpenRechargeEvent or starts the configured
                // activity.
                dialog.recharge();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
