/*
 * Click handler that reports an apply-list click to the PublishDialog's listener, if one is set,
 * and then closes the dialog.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

final class ApplyCancelClickListener implements View.OnClickListener {
    final PublishDialog dialog;

    public final void onClick(View p0) {
        PublishDialog.PublishListener it = this.dialog.getListener();
        if (it != null) {
            it.onApplyListClicked();
        }
        // Dismissal runs whether or not a listener was present.
        this.dialog.dismiss();
    }

    ApplyCancelClickListener(PublishDialog dialog) {
        this.dialog = dialog;
    }
}
