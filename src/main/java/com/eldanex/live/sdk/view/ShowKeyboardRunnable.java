/*
 * Runnable that asks the StickerEditText's input method manager to show the soft keyboard for its
 * inner field, passing no flags.
 */
package com.eldanex.live.sdk.view;

class ShowKeyboardRunnable implements Runnable {
    /**
     * Reference to StickerEditText.
     */
    final StickerEditText editText;

    ShowKeyboardRunnable(StickerEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.inputMethodManager.showSoftInput(editText.editText, 0);
    }
}
