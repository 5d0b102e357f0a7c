/*
 * Passes a click on a topic item's voice view to the adapter's audio listener, along with the
 * visibility of the view's dot; does nothing if no listener is set.
 */
package com.eldanex.live.adapter;

import android.view.View;

/**
 * @类说明: 热门item点击事件类。
 */
class FireItemClickListener implements View.OnClickListener {
	final HomeFireAdapter.FireItemHolder holder;
	
	FireItemClickListener(HomeFireAdapter.FireItemHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if(holder.adapter.audioPlayViewClickListener != null)
			holder.adapter.audioPlayViewClickListener.onAudioPlayClick(holder.voicePlayView,
					holder.voicePlayView.getIvDot().getVisibility());
	}

}
