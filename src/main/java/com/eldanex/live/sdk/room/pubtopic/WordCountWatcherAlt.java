/*
 * Text watcher shared by the title and content fields that updates the publish screen after each
 * edit: it colours the title bar's right text dark when either field has text and grey when both
 * are empty, and while the content field is focused shows how many of 30 characters remain.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WordCountWatcherAlt implements TextWatcher {

    final TopicPublishActivity activity;

    final EditText titleField;

    final EditText contentField;

    WordCountWatcherAlt(TopicPublishActivity a, EditText titleB, EditText contentB) {
        activity = a;
        titleField = titleB;
        contentField = contentB;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Both fields are read, not just the one that changed, so clearing one while the other
        // still has text keeps the dark colour.
        if (titleField.getText().length() > 0 || contentField
                .getText().length() > 0) {
            activity.titleBar.getTvRight().setTextColor(Color.parseColor("#333333"));
        } else {
            activity.titleBar.getTvRight().setTextColor(Color.parseColor("#B2B2B2"));
        }

        if (contentField.hasFocus()) {
            // With 12 characters the hint shows 18; at 35 it shows -5, and it is not updated while
            // the title field has focus.
            activity.maxHintView.setText("" + (30 - contentField.getText().length()));
        }
    }
}
