/*
 * Result callback for a history clear: on success it empties ConversationActivity's message list
 * and redraws it; errors are ignored.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;

class ClearHistoryCallback extends RongIMClient.ResultCallback<Boolean> {

	final ConversationActivity owner;

	ClearHistoryCallback(ConversationActivity owner) {
		this.owner = owner;
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
	}

	public void onSuccess(Boolean b) {
		resetMessages(b);
	}

	public void resetMessages(Boolean b) {
		owner.messages.clear();
		(owner.messageListView).refreshMessages();
		(owner.messageListView).setHasMore(false);
	}
}
