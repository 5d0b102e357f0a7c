/*
 * Periodically prunes the container's hiddenGifts map. On message 102400 it drops each entry whose
 * giftTime is more than ten seconds old. It then reposts the same message after one minute through
 * the container's handler, so the sweep repeats for as long as it keeps running.
 */
package com.eldanex.live.sdk.ui.gift;

import android.os.Handler;
import android.os.Message;

import com.eldanex.live.sdk.bean.GiftShowBean;

import java.util.Iterator;
import java.util.Map;

class GiftCacheCleanHandler extends Handler {
    final GiftShowContainer container;

    GiftCacheCleanHandler(final GiftShowContainer inContainer) {
        container = inContainer;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 102400: {
                // A null map returns before the repost below, so the periodic sweep stops until
                // 102400 is posted again.
                if (container.hiddenGifts == null) return;
                Iterator<Map.Entry<String, GiftShowBean>> it = container.hiddenGifts.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, GiftShowBean> entry = it.next();
                    GiftShowBean gsb = entry.getValue();
                    // Example: a gift stamped 12 s ago gives 12000 > 10000 and is removed through
                    // the iterator, which avoids a ConcurrentModificationException; one exactly 10
                    // s old stays.
                    if (System.currentTimeMillis() - gsb.giftTime > 10 * 1000)
                        it.remove();
                }
                container.handler.sendEmptyMessageDelayed(102400, 60 * 1000);
            }
            break;
        }
    }
}
