/*
 * Handles a tap on a praise row by opening the post's topic detail and reporting the click.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.PostItem;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

/**
 * 相应发帖点击
 */
class ReplyMePraiseItemClickListener implements View.OnClickListener {
    final ReplyMePraiseAdapter adapter;

    final int position;

    final PostItem item;

    ReplyMePraiseItemClickListener(ReplyMePraiseAdapter adapter, int position, PostItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The post id is read from the adapter's list at the bound position, while the reported
        // title, user id, content and time come from the item captured at bind time.
        UIUtils.openTopicDetail(v.getContext(), adapter.praises.get(position).postId, false);
		EventReporter.getInstance();
		EventReporter.reportPraiseClick(item.title, item.userId, item.content, item.createTime);
    }
}
