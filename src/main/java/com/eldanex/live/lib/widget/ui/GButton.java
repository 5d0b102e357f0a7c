package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button: the dialogs' buttons and the buttons of the layouts are this class.
 */
public class GButton extends Button {

    public GButton(Context context) {
        super(context);
    }

    public GButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
