// Stand-in for io.rong.imlib.IRongCallback of the RongCloud IM client (not served): the callback of
// a message send.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /**
     * onAttached when the message is stored with status SENDING, then onSuccess (SENT) or onError
     * (FAILED).
     */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
