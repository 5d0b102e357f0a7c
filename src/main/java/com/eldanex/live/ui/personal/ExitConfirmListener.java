/*
 * Handles the exit confirmation: the positive button schedules ExitAppRunnable 200 ms later, and
 * the negative button does nothing.
 */
package com.eldanex.live.ui.personal;

import android.content.DialogInterface;
import android.os.Handler;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    ExitConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {

            case DialogInterface.BUTTON_POSITIVE:
                // A no-argument Handler binds to the calling thread's Looper, so logout runs on
                // the thread that delivered the click.
                new Handler().postDelayed(new ExitAppRunnable(this), 200);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }

    }
}
