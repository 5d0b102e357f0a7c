/*
 * Result callback whose success goes to an empty onResult and whose error handler is empty, so
 * nothing visible happens here.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;

class ClearUnreadCallback extends RongIMClient.ResultCallback<Boolean> {

	final ConversationActivity owner;

	ClearUnreadCallback(ConversationActivity owner) {
		this.owner = owner;
	}

	public void onSuccess(Boolean b) {
		onResult(b);
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
	}

	public void onResult(Boolean arg0) {

	}
}
