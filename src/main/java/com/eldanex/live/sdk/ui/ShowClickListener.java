/*
 * Click handler that reports onPanelVisibilityChanged(true) to the panel's listener, and does
 * nothing when no listener is set.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
	final LogcatView panel;

	ShowClickListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		if (panel.listener != null) {
			panel.listener.onPanelVisibilityChanged(true);
		}
	}
}
