/*
 * Click listener that sends onSecondaryClick to the InputMethodWidget's inputListener and does
 * nothing while no listener is set.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodPhotoClickListener implements View.OnClickListener
{
    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodPhotoClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        if (this.widget.inputListener != null) {
            this.widget.inputListener.onSecondaryClick();
        }
    }
}
