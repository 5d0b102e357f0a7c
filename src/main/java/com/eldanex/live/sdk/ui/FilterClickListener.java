/*
 * Filter-button handler that restarts log dumping with the typed tag; passing a null level leaves
 * the command at its default level V.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final LogcatView panel;

	FilterClickListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		String tag = panel.tagEditText.getEditableText().toString();
		panel.applyFilter(tag, null);
	}
}
