/*
 * Editor action listener that forwards action id 4 to inputListener.onEnterPressed, drops repeats
 * that come too soon, and reports every other action as not handled.
 */
package com.eldanex.live.sdk.media;

import android.view.KeyEvent;
import android.widget.TextView;

class InputMethodEditorActionListener implements TextView.OnEditorActionListener
{
    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodEditorActionListener(InputMethodWidget inputMethodWidget) {
        this.widget = inputMethodWidget;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean z = true;
        if (actionId == 4) {
            // Elapsed time is divided by 1000 in whole numbers, so a repeat up to 1999 ms later is
            // consumed silently, while one at 2000 ms passes; throttled presses still return true.
            if (this.widget.lastUpdateTime > 0 && (System.currentTimeMillis() - this.widget.lastUpdateTime) / 1000 <= 1) {
                return z;
            }
            this.widget.lastUpdateTime = System.currentTimeMillis();
            if (this.widget.inputListener != null) {
                this.widget.inputListener.onEnterPressed();
            }
        }
        if (actionId != 4) {
            z = false;
        }
        return z;
    }
}
