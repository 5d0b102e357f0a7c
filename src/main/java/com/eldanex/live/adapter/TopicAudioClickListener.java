/*
 * Forwards a tap on the topic's own audio view to the adapter's audio play callback with the
 * holder's topic audio view, and ignores it when no callback is registered.
 */
package com.eldanex.live.adapter;

import android.view.View;

class TopicAudioClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final TopicDetailAdapter.TopicDetailViewHolder holder;

    TopicAudioClickListener(TopicDetailAdapter adapter, TopicDetailAdapter.TopicDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        if (adapter.audioPlayListener != null) {
            adapter.audioPlayListener.onAudioPlayClick(holder.topicAudio);
        }
    }
}
