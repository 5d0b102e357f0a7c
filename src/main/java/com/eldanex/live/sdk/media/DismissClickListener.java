/*
 * Closes the given audio record dialog whenever the view this listener is attached to is clicked.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AudioRecordDialog dialog;

    DismissClickListener(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
