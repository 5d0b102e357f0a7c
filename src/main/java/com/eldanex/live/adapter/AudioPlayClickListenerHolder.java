package com.eldanex.live.adapter;

import android.view.View;

/**
 * Reads holder.replyAudio at click time, so it reports the player of the holder's latest quoted
 * reply.
 */
class AudioPlayClickListenerHolder implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final TopicDetailAdapter.TopicDetailViewHolder holder;

    AudioPlayClickListenerHolder(TopicDetailAdapter adapter, TopicDetailAdapter.TopicDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.audioPlayListener != null) {
            adapter.audioPlayListener.onAudioPlayClick(holder.replyAudio);
        }
    }
}
