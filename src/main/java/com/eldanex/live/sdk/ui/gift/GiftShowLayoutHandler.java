/*
 * Steps a GiftShowLayout's gift counter and ends its display. Message 0 advances giftStartNumber
 * by the rule for the bean's showType and writes it to giftNumberView. Message 2 clears all
 * pending work on the layout's handler and fades the layout out. This handler never reposts 0
 * itself, so each counter step needs its own post; GiftShowStartListener posts the first one.
 */
package com.eldanex.live.sdk.ui.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldanex.live.lib.util.LogUtil;

class GiftShowLayoutHandler extends Handler {
    final GiftShowLayout layout;

    GiftShowLayoutHandler(final GiftShowLayout inLayout) {
        layout = inLayout;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                // Dropping queued 0 and 2 messages means each new step also cancels a pending
                // fade-out.
                removeMessages(0);
                removeMessages(2);

                // While paused (for example during the show animation) nothing advances, and
                // because the queue was just cleared, no step is left pending.
                if (layout.paused)
                    return;
                layout.animating = true;
                layout.giftNumberView.setVisibility(View.VISIBLE);
                layout.giftNumberView.setType(layout.giftBean.showType);

                // Type 100 counts by one below 50, then by five capped at giftEndNumber: 49
                // becomes 50, 50 becomes 55, and with an end of 52 the value 50 becomes 52.
                if (layout.giftBean.showType == 100) {
                    if (layout.giftBean.giftStartNumber < 50) {
                        layout.giftBean.giftStartNumber++;
                        layout.giftNumberView.setNumber(layout.giftBean.giftStartNumber);
                    } else {
                        layout.giftBean.giftStartNumber = layout.giftBean.giftStartNumber + 5;
                        if (layout.giftBean.giftStartNumber > layout.giftBean.giftEndNumber) {
                            layout.giftBean.giftStartNumber = layout.giftBean.giftEndNumber;
                        }
                        layout.giftNumberView.setNumber(layout.giftBean.giftStartNumber);
                    }
                }

                // Type 101 counts up by one, with no upper bound in this handler.
                if (layout.giftBean.showType == 101) {
                    layout.giftBean.giftStartNumber++;
                    layout.giftNumberView.setNumber(layout.giftBean.giftStartNumber);
                }
            }
            break;

            case 2: {
                LogUtil.log("GiftShowLayout", getClass(), "handleMessage", layout.index + "-MESSAGE_PLAY_STOP 退出隐藏：");
                // Clearing every callback and message on the layout's handler stops further
                // counting before the fade starts.
                layout.handler.removeCallbacksAndMessages(null);
                layout.fadeOut();
            }
            break;
        }
    }
}
