/*
 * Delete and copy actions that a message's pop-up menu invokes.
 */
package com.eldanex.live.sdk.ui.im;

public interface MessageMenuCallback {

    void onDeleteMessage(MessageWrapper message);

    void onCopyMessage(MessageWrapper message);
}
