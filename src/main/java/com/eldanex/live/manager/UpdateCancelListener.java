/*
 * Cancelling the update dialog, for example with the back key, exits the whole application through
 * LiveApplication.
 */
package com.eldanex.live.manager;

import android.content.DialogInterface;

import com.eldanex.live.testint.LiveApplication;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final UpdateManager manager;

    UpdateCancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LiveApplication.getInstance2().exitApp();

    }
}
