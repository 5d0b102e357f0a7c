/*
 * Sends the typed text through ConversationActivity.sendText when the keyboard's send action
 * fires.
 */
package com.eldanex.live.sdk.ui.im;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

	final ConversationActivity owner;

	EditorActionListener(ConversationActivity owner) {
		this.owner = owner;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			owner.sendText();
			// The send action is consumed; any other action returns false so the default handling
			// runs.
			result = true;
		}
		return result;
	}
}
