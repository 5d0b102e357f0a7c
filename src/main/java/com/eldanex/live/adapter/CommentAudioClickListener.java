/*
 * Forwards a tap on a comment's audio view to the adapter's audio play callback, handing it the
 * holder's comment audio view, and does nothing when no callback is registered.
 */
package com.eldanex.live.adapter;

import android.view.View;

class CommentAudioClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final TopicDetailAdapter.TopicDetailViewHolder holder;

    CommentAudioClickListener(TopicDetailAdapter adapter, TopicDetailAdapter.TopicDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.audioPlayListener != null) {
            adapter.audioPlayListener.onAudioPlayClick(holder.commentAudio);
        }
    }
}
