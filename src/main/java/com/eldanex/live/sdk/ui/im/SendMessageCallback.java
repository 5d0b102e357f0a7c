/*
 * Tracks a sent message. Once it is attached, ConversationActivity prepends it, and on both
 * success and error updateMessage refreshes it, so the shown status follows the final send result.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SendMessageCallback implements IRongCallback.ISendMessageCallback {

	final ConversationActivity owner;

	SendMessageCallback(ConversationActivity owner) {
		this.owner = owner;
	}

	public void onAttached(Message message) {
		owner.prependMessage(message);
	}

	public void onError(Message message, RongIMClient.ErrorCode errorCode) {
		owner.updateMessage(message);
	}

	public void onSuccess(Message message) {
		owner.updateMessage(message);
	}
}
