/*
 * Negative-button handler of the exit confirmation. It takes no action itself; AlertDialog
 * dismisses the dialog when a button is pressed.
 */
package com.eldanex.aqlib.ui;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final AQManagerActivity activity;

    ExitCancelListener(AQManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.exitDialog != null) {

        }
    }
}
