/*
 * Click listener that sends onPrimaryClick, the same callback as InputMethodPrimaryClickListener,
 * to the widget's inputListener, and does nothing while none is set.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodSecondaryClickListener implements View.OnClickListener
{
    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodSecondaryClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        if (this.widget.inputListener != null) {
            this.widget.inputListener.onPrimaryClick();
        }
    }
}
