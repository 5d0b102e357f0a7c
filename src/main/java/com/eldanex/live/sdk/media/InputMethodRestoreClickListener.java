/*
 * Click listener that InputMethodCommentClickListener installs on the photo button; it reaches the
 * widget through that listener and sends onPrimaryClick to its inputListener when one is set.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodRestoreClickListener implements View.OnClickListener
{

    /** 引用InputMethodCommentClickListener */
    final InputMethodCommentClickListener parentListener;

    InputMethodRestoreClickListener(InputMethodCommentClickListener parent) {
        this.parentListener = parent;
    }

    public void onClick(View v) {
        if (this.parentListener.widget.inputListener != null) {
            this.parentListener.widget.inputListener.onPrimaryClick();
        }
    }
}
