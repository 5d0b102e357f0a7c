/*
 * Opens the topic detail for the postId of the entry at the bound position, read from the
 * adapter's replies when tapped and passing false. It then reports the click using the title,
 * userId, content and createTime of the reply captured at bind time.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.CommentItem;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

class ReplyMeTopicClickListener implements View.OnClickListener {
    final ReplyMeTopicAdapter adapter;
    final int position;
    final CommentItem reply;


    ReplyMeTopicClickListener(ReplyMeTopicAdapter adapter, int i, CommentItem reply) {
        this.adapter = adapter;
        position = i;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        UIUtils.openTopicDetail(v.getContext(), adapter.replies.get(position).postId, false);
        EventReporter.getInstance().reportReplyMeList(reply.title, reply.userId, reply.content, reply.createTime);
    }
}
