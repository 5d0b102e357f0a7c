/*
 * After the IM client removes a conversation, also clears its stored messages, using the type and
 * target id of the holder captured by DeleteClickListener. Errors in either step are ignored.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;

class RemoveConversationCallback extends RongIMClient.ResultCallback<Boolean> {

	final DeleteClickListener parentListener;

	RemoveConversationCallback(DeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
	}

	public void onSuccess(Boolean b) {
		clearHistory(b);
	}

	public void clearHistory(Boolean b) {
		// The null callback means the result of the clear is never observed.
		RongIMClient.getInstance().clearMessages(parentListener.holder.conversation.conversation.getConversationType(),parentListener.holder.conversation.conversation.getTargetId(), null);
	}
}
