/*
 * A dialog click listener whose onClick ignores every button and does nothing with the dialog.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

//空操作
class NoOpClickListener implements DialogInterface.OnClickListener {
    final RoomBaseActivity activity;

    NoOpClickListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
