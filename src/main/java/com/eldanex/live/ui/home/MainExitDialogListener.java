package com.eldanex.live.ui.home;

import android.content.DialogInterface;

/**
 * The exit confirmation: only the positive button leaves the home screen.
 */
class MainExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }
}
