package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field, used by the search and edit screens.
 */
public class GEditText extends EditText {

    public GEditText(Context context) {
        super(context);
    }

    public GEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
