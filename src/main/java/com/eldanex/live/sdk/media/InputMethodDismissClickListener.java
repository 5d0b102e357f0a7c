/*
 * Click listener that runs a microphone probe and then sends onCancelClick to inputListener when
 * one is set.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class InputMethodDismissClickListener implements View.OnClickListener
{

    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodDismissClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v)
    {
        try
        {
            // The probe's boolean result is not read; any exception is printed, so the cancel
            // callback still runs.
            RecordUtils.isMicrophoneAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.widget.inputListener != null)
        {
            this.widget.inputListener.onCancelClick();
        }
    }
}
