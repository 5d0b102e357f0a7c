/*
 * Any touch on the list hides ConversationActivity's panel container and sets panelState to 4. It
 * returns false, so the list still gets the event.
 */
package com.eldanex.live.sdk.ui.im;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements android.view.View.OnTouchListener {

	final ConversationActivity owner;

	ListTouchListener(ConversationActivity owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		owner.panelContainer.setVisibility(View.GONE);
		owner.panelState = 4;
		return false;
	}
}
