/*
 * Toggles between following new log output and freezing it. Turning auto-scroll off also makes
 * appendLog drop lines, pins the text to the top and relabels the button.
 */
package com.eldanex.live.sdk.ui;

import android.view.Gravity;
import android.view.View;

class ScrollToggleListener implements View.OnClickListener {
	final LogcatView panel;

	ScrollToggleListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.autoScroll) {
			panel.autoScroll = false;
			panel.outputView.setGravity(Gravity.TOP);
			panel.scrollButton.setText("继续滚动");
		} else {
			panel.outputView.setGravity(Gravity.BOTTOM);
			panel.autoScroll = true;
			panel.scrollButton.setText("停止滚动");
		}
	}
}
