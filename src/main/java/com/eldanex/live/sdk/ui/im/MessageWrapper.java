/*
 * Bundles a Rong message with sender and target user info; two wrappers are equal when their
 * message ids match.
 */
package com.eldanex.live.sdk.ui.im;

import com.eldanex.live.sdk.room.green.LiveUserInfo;

import io.rong.imlib.model.Message;

public class MessageWrapper {

    public Message message;
    public LiveUserInfo senderInfo;
    public LiveUserInfo targetInfo;

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageWrapper
                && message.getMessageId() == ((MessageWrapper) o).message.getMessageId();
    }
}
