/*
 * Handler tied to an AQMessagePanel that smoothly scrolls the owner panel's messageList back to
 * position 0 when it receives message code 4096, and ignores every other code.
 */
package com.eldanex.live.sdk.ui;

import android.os.Message;

import com.eldanex.live.lib.util.SafeHandler;

class AQMessagePanelHandler extends SafeHandler {

    /**
     * The panel whose messageList is scrolled; the target object goes separately to the
     * SafeHandler constructor.
     */
    final AQMessagePanel panel;

    AQMessagePanelHandler(AQMessagePanel owner, AQMessagePanel target) {
        super(target);
        panel = owner;
    }

    @Override
    protected void handleMessage(Object target, Message msg) {
        // target is the object given to SafeHandler's constructor, cast back to AQMessagePanel.
        scrollToTop((AQMessagePanel) target, msg);
    }

    protected void scrollToTop(AQMessagePanel panel, Message msg) {
        switch (msg.what) {
            case 4096:
                this.panel.messageList.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }
    
}
