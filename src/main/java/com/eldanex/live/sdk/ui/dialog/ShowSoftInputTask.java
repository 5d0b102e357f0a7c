/*
 * Runnable that gives focus to the room-name input and opens the soft keyboard for it, keeping the
 * input method manager on the dialog.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 让房间名输入框获取焦点并弹出软键盘
 *
 */
class ShowSoftInputTask implements Runnable {

    final CreateRoomDialog dialog;

    @Override
    public void run() {
        // The input is made focusable in both modes before requestFocus, because a view that
        // cannot take focus would not get it.
        dialog.roomNameInput.setFocusable(true);
        dialog.roomNameInput.setFocusableInTouchMode(true);
        dialog.roomNameInput.requestFocus();
        // The manager is stored on the dialog so the start button can later hide the keyboard with
        // it.
        dialog.inputMethodManager = (InputMethodManager)dialog.roomNameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.inputMethodManager.showSoftInput(dialog.roomNameInput, 0);
    }

    ShowSoftInputTask(CreateRoomDialog dialog) {
        this.dialog = dialog;
    }
}
