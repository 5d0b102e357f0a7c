/*
 * Ignores every dialog button click: the switch has only a default branch that returns, and the
 * stored activity is never read.
 */
package com.eldanex.live.ui.home;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    NoopDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            default:
                return;
        }
    }
}
