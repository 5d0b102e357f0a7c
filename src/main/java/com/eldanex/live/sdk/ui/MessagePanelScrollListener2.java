/*
 * Scroll listener for the message panel's list that records the scroll state and manages the
 * delayed handler message 4096. While the first visible item is at position 0, all pending handler
 * messages are cleared. Away from it, idle or settling posts 4096 after 5 seconds, and dragging
 * cancels everything pending.
 */
package com.eldanex.live.sdk.ui;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.Logger2;

class MessagePanelScrollListener2 extends RecyclerView.OnScrollListener {

    MessagePanelScrollListener2(AQMessagePanel aqmessagepanel) {
        super();
        this.panel = aqmessagepanel;
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int i) {
        panel.scrollState = i;
        if (panel.layoutManager != null) {
            if (panel.getHandler() == null) {
                return;
            }
            if (panel.layoutManager.findFirstVisibleItemPosition() == 0) {
                panel.handler.removeCallbacksAndMessages(null);
                return;
            } else {
                // 0 and 2 are RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_SETTLING, and 1 is
                // SCROLL_STATE_DRAGGING; repeated idle events can queue several 4096 messages.
                if ((i == 0) || (i == 2)) {
                    panel.handler.sendEmptyMessageDelayed(4096, 5000L);
                } else if (i == 1) {
                    panel.handler.removeCallbacksAndMessages(null);
                }

                super.onScrollStateChanged(recyclerview, i);
                Logger2.info("MessagePanel", (new StringBuilder()).append("CLASS MessagePanel,FUNC mMessageRV.addOnScrollListener,onScrollStateChanged\uFF0Cposition:").
                        append(panel.layoutManager.findFirstVisibleItemPosition()).toString());
                Logger2.info("MessagePanel", (new StringBuilder()).append("CLASS MessagePanel,FUNC mMessageRV.addOnScrollListener,onScrollStateChanged\uFF0CnewState:").
                        append(i).toString());
                return;
            }
        }
    }

    final AQMessagePanel panel;
}
