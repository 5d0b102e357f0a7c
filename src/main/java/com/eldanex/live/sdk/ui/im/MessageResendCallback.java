/*
 * Callback through which the message list requests resending one message.
 */
package com.eldanex.live.sdk.ui.im;

public interface MessageResendCallback {

    void onResendMessage(MessageWrapper message);
}
