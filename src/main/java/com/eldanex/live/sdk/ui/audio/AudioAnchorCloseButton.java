/*
 * ImageButton subclass whose three constructors match the platform ones and each call a shared
 * init hook, so setup added there runs whether the view is created in code or from an XML layout.
 */
package com.eldanex.live.sdk.ui.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AudioAnchorCloseButton extends ImageButton {
    public AudioAnchorCloseButton(Context context) {
        super(context);
        init();
    }

    public AudioAnchorCloseButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AudioAnchorCloseButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
    }
}
