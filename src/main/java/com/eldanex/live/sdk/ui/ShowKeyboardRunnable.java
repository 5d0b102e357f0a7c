/*
 * Focuses MultimicPkSearchActivity's search field and asks the input method manager to show the
 * soft keyboard for it.
 */
package com.eldanex.live.sdk.ui;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	
	final MultimicPkSearchActivity activity;
	
	ShowKeyboardRunnable(MultimicPkSearchActivity activity) {
		this.activity = activity;
	}
	
	 @Override
     public void run() {
          activity.searchEdit.setFocusable(true);
          // Focusable in touch mode is needed for requestFocus to take effect while the device is
          // in touch mode.
          activity.searchEdit.setFocusableInTouchMode(true);
          activity.searchEdit.requestFocus();
         InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                 MultimicPkSearchActivity.INPUT_METHOD_SERVICE);
         // Flag 0 requests the keyboard with no special options.
         imm.showSoftInput(activity.searchEdit, 0);
		}
	
}
