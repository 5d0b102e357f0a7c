package com.eldanex.live.sdk.ui.im;

import android.view.View;

import io.rong.imlib.model.Message;

/**
 * Tap on the status icon of a sent row. Only a failed message is handed to the adapter's resend
 * callback; while sending, the icon only spins.
 */
class ImageStatusClickListener implements View.OnClickListener {

    final MessageAdapter.SendViewHolder holder;
    final MessageAdapter adapter;

    ImageStatusClickListener(MessageAdapter.SendViewHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.message != null && holder.message.message.getSentStatus() == Message.SentStatus.FAILED
                && adapter.messageResendCallback != null) {
            adapter.messageResendCallback.onResendMessage(holder.message);
        }
    }
}
