/*
 * Opens the personal page of the praised post's author when its avatar is tapped, looking the
 * entry up in the adapter's list by the position captured at bind time.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.sdk.LiveSdkManager;

/**
 * 相应头像点击
 */
class ReplyMePraiseHeadClickListener implements View.OnClickListener {
    final ReplyMePraiseAdapter adapter;

    final int position;

    ReplyMePraiseHeadClickListener(ReplyMePraiseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(v.getContext(), adapter.praises.get(position).userId);
    }
}
