/*
 * Handler tied to a MessagePanel that smoothly scrolls the owner panel's messageList to position 0
 * on message code 4096 and ignores other codes.
 */
package com.eldanex.live.sdk.ui;

import android.os.Message;

import com.eldanex.live.lib.util.SafeHandler;

class MessagePanelHandler extends SafeHandler {
	/**
	 * The panel whose list is scrolled; the target goes to SafeHandler.
	 */
	final MessagePanel panel;

	MessagePanelHandler(MessagePanel owner, MessagePanel target) {
		super(target);
		panel = owner;
	}
	
	@Override
	protected void handleMessage(Object target, Message msg) {
		// target is the object given to SafeHandler's constructor.
		scrollToTop((MessagePanel) target, msg);
	}

	protected void scrollToTop(MessagePanel panel, Message msg) {
		switch (msg.what) {
		case 4096:
			this.panel.messageList.smoothScrollToPosition(0);
			break;
		default:
			break;
		}
	}

}
