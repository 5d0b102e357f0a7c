/*
 * Opens the personal page of a comment's author when that comment's avatar is tapped, using the
 * user id of the comment captured when the listener was built for that row.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.PostComment;
import com.eldanex.live.sdk.LiveSdkManager;

class CommentHeadClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final PostComment comment;

    CommentHeadClickListener(TopicDetailAdapter adapter, PostComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(v.getContext(), comment.userId);
    }
}
