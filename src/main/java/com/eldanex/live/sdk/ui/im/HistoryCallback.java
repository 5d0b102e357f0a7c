/*
 * Appends a page of loaded messages to ConversationActivity's list, tagging each with selfInfo and
 * peerInfo, then redraws and scrolls to position 0.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class HistoryCallback extends RongIMClient.ResultCallback<List<Message>> {

	final ConversationActivity owner;

	HistoryCallback(ConversationActivity owner) {
		this.owner = owner;
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
	}

	public void onSuccess(List<Message> h) {
		appendHistory(h);
	}

	public void appendHistory(List<Message> h) {
		// A page shorter than 20 ends paging. For example, 12 messages turn loading off, while
		// exactly 20 leave it on.
		if (h.size() < 20) {
			(owner.messageListView).setHasMore(false);
		}
		for (Message message : h) {
			MessageWrapper item = new MessageWrapper();
			item.message = message;
			// Both profiles are set on every message, whichever side sent it.
			item.senderInfo = owner.selfInfo;
			item.targetInfo = owner.peerInfo;
			owner.messages.add(item);
		}
		(owner.messageListView).refreshMessages();
		(owner.messageListView).scrollToPosition(0);
	}
}
