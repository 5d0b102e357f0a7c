/*
 * Opens the topic detail page for a tapped comment row, using the post id of the entry at the
 * position captured when the row was bound.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.utils.UIUtils;

/**
 * 相应发帖点击
 */
class ReplyMeTopicItemClickListener implements View.OnClickListener {
    final ReplyMeTopicAdapter2 adapter;

    final int position;

    ReplyMeTopicItemClickListener(ReplyMeTopicAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UIUtils.openTopicDetail(v.getContext(), adapter.topics.get(position).postId, false);
    }
}
