/*
 * On click, passes the holder's replyAudio to the adapter's audioPlayListener and does nothing
 * while that listener is null. The listener is read at click time, so one set later still applies.
 */
package com.eldanex.live.adapter;

import android.view.View;

class ItemCallbackClickListener implements View.OnClickListener {

	final TopicDetailAdapter adapter;
	final TopicDetailAdapter.TopicDetailViewHolder holder;

	ItemCallbackClickListener(TopicDetailAdapter adapter, TopicDetailAdapter.TopicDetailViewHolder holder) {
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
