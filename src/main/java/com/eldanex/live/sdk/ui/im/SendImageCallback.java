/*
 * Tracks an image message through sending. Once attached, the message is put at the front of
 * ConversationActivity's list, and on success or error that entry is refreshed so its status
 * shows. Errors are also logged with their code and text, and upload progress is ignored.
 */
package com.eldanex.live.sdk.ui.im;

import com.eldanex.live.sdk.upload.RoomLog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SendImageCallback extends RongIMClient.SendImageMessageCallback {

	final ConversationActivity owner;

	SendImageCallback(ConversationActivity owner) {
		this.owner = owner;
	}

	public void onAttached(Message message) {
		owner.prependMessage(message);
	}

	public void onError(Message message, RongIMClient.ErrorCode errorCode) {
		owner.updateMessage(message);
		RoomLog.logVerbose("ConversationActivity", "send image failed. error code: " + errorCode.getValue() + "  "
				+ errorCode.getMessage());
	}

	public void onProgress(Message message, int progress) {

	}

	public void onSuccess(Message message) {
		owner.updateMessage(message);
	}
}
