/*
 * Close-button handler: stops LogcatView's log dumper first, then reports onClose to the panel's
 * listener when one is set.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final LogcatView panel;

	CloseClickListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.stopDumper();
		if (panel.listener != null) {
			panel.listener.onClose();
		}

	}
}
