/*
 * Forwards a tap on a row's right sticker image, with the sticker bound to that side, to the
 * adapter's listener, looked up at click time; with no listener the tap is ignored.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

import com.eldanex.live.sdk.bean.StickerBean;

class StickerRightClickListener implements View.OnClickListener {
    final StickerAdapter.StickerRowHolder holder;
    final StickerBean sticker;

    StickerRightClickListener(StickerAdapter.StickerRowHolder holder, StickerBean sticker) {
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onStickerClick(sticker);
        }
    }
}
