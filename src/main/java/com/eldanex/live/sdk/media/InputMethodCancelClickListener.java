/*
 * Click listener that sends onCancelClick to the InputMethodWidget's inputListener and does
 * nothing while no listener is set.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodCancelClickListener implements View.OnClickListener
{
    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodCancelClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        if (this.widget.inputListener != null) {
            this.widget.inputListener.onCancelClick();
        }
    }
}
