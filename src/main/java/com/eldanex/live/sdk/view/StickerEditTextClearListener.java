/*
 * Click listener that empties the StickerEditText's inner field in place, clearing its existing
 * Editable rather than setting new text.
 */
package com.eldanex.live.sdk.view;

import android.view.View;

class StickerEditTextClearListener implements View.OnClickListener {
    /**
     * Reference to StickerEditText.
     */
    final StickerEditText editText;

    StickerEditTextClearListener(StickerEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.editText.getText().clear();
    }
}
