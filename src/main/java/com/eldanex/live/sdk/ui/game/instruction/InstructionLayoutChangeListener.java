package com.eldanex.live.sdk.ui.game.instruction;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the instruction text scroll once it is laid out taller than its view. Stateless, so one
 * instance serves every panel.
 */
final class InstructionLayoutChangeListener implements View.OnLayoutChangeListener {

    static final InstructionLayoutChangeListener INSTANCE = new InstructionLayoutChangeListener();

    private InstructionLayoutChangeListener() {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView textView = (TextView) v;
        if (textView.getLineCount() * textView.getLineHeight() > textView.getHeight()) {
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }
}
