/*
 * Click handler for a PublishDialog2 button. It calls onVideoClick on the dialog's listener when
 * one is set, and dismisses the dialog either way.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
    final PublishDialog2 dialog;

    @Override
    public final void onClick(View v) {
        PublishDialog2.PublishListener listener = this.dialog.getListener();
        if (listener != null) {
            listener.onVideoClick();
        }
        this.dialog.dismiss();
    }

    DialogConfirmClickListener(PublishDialog2 dialog) {
        this.dialog = dialog;
    }
}
