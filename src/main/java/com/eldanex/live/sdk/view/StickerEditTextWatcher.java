/*
 * Passes onTextChanged of a StickerEditText's text on to that view's textChangeListener field. The
 * field is read at each change, so a listener set later is still used. The before and after
 * callbacks do nothing.
 */
package com.eldanex.live.sdk.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each text change of a StickerEditText's field to the field's TextChangeListener.
 */
class StickerEditTextWatcher implements TextWatcher {
    final StickerEditText editText;

    StickerEditTextWatcher(StickerEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener set, the change is dropped.
        if (editText.textChangeListener != null) {
            editText.textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
