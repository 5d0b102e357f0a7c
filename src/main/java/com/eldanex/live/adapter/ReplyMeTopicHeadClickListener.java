/*
 * Opens the personal page of a comment's author on avatar tap, reading the user id from the
 * adapter's topics list at the position captured when the row was bound.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.sdk.LiveSdkManager;

/**
 * 相应头像点击
 */
class ReplyMeTopicHeadClickListener implements View.OnClickListener {
    final ReplyMeTopicAdapter2 adapter;

    final int position;

    ReplyMeTopicHeadClickListener(ReplyMeTopicAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(v.getContext(), adapter.topics.get(position).userId);
    }
}
