package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;

/**
 * Result of persisting the listened status. Both success and error are ignored, so the unread dot
 * stays hidden even if the update fails.
 */
class ReceivedStatusCallback extends RongIMClient.ResultCallback {
    final MessageAdapter.ReceiveViewHolder holder;

    ReceivedStatusCallback(MessageAdapter.ReceiveViewHolder holder) {
        this.holder = holder;
    }

    /** Marking a received message read in an open conversation, which has no voice row to keep. */
    ReceivedStatusCallback(ConversationActivity owner) {
        this.holder = null;
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the result to Boolean, so the callback expects a Boolean or null.
        onResult((Boolean)o);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {}

    public void onResult(Boolean result) {}
}
