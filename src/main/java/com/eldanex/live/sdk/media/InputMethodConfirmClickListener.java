/*
 * Click listener that sends onCommentClick to the InputMethodWidget's inputListener; there is no
 * null check here, so inputListener must be set before any click.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodConfirmClickListener implements View.OnClickListener
{

    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodConfirmClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        this.widget.inputListener.onCommentClick();
    }
}
