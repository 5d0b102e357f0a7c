/*
 * Button handler for the default recharge dialog.
 */
package com.eldanex.live.sdk.upload;

import android.content.DialogInterface;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.room.event.BalanceRequests;

final class RechargeClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                // Positive only posts a GuardRechargeRequest on the event bus; this handler does
                // not dismiss the dialog.
                case DialogInterface.BUTTON_POSITIVE:
                    EventBusHelper.getInstance().post(new BalanceRequests.GuardRechargeRequest());
                    break;
                // Negative closes the dialog; any other button id falls through and does nothing.
                case DialogInterface.BUTTON_NEGATIVE:
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }
