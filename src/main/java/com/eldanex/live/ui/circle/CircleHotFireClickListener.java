/*
 * Forwards a tap on a CircleHotFragment post row's voice view to that row's audio listener, along
 * with the view and its dot's current visibility, and does nothing while no listener is set.
 */
package com.eldanex.live.ui.circle;

import android.view.View;

class CircleHotFireClickListener implements View.OnClickListener {

	final CircleHotFragment.CircleHotFireHolder holder;

	CircleHotFireClickListener(CircleHotFragment.CircleHotFireHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.clickListener != null) {
			holder.clickListener.onAudioPlayClick(holder.voicePlayView,
					holder.voicePlayView.getIvDot().getVisibility());
		}
	}
}
