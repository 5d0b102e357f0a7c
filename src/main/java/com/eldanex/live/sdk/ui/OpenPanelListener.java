/*
 * Click handler for the panel's standalone open button; it reports onPanelVisibilityChanged(false)
 * to the listener when one is set.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class OpenPanelListener implements View.OnClickListener {
	final LogcatView panel;

	OpenPanelListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		if (panel.listener != null) {
			panel.listener.onPanelVisibilityChanged(false);
		}
	}
}
