/*
 * Editor-action listener that consumes the action only when the publish screen's titleEdit holds
 * more than 1000 characters and the event is an Enter key press; otherwise it returns false and
 * default handling runs.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.KeyEvent;
import android.widget.TextView;

class ContentEditorActionListener implements TextView.OnEditorActionListener {

    final TopicPublishActivity activity;

    ContentEditorActionListener(TopicPublishActivity a) {
        activity = a;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        // IME actions may arrive without a key event
        if (activity.titleEdit.getText().length() <= 1000 || paramKeyEvent == null
                || paramKeyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return false;
        } else {
            // Returning true consumes the event, e.g. at 1001 characters with Enter; at 1000 or
            // fewer it falls to false.
            return true;
        }
    }
}
