/*
 * Wraps an IM Message in a holder whose field can be read or replaced.
 */
package com.eldanex.live.sdk.bean;

import io.rong.imlib.model.Message;

public class MessageWrapper {

    public static class MessageHolder {
        public Message message;
        public MessageHolder(Message message) {
            this.message = message;
        }
    }
}
