/*
 * Finishes the debug screen when its toolbar navigation button is clicked.
 */
package com.eldanex.live.ui;

import android.view.View;

class DebugCloseListener implements View.OnClickListener {
	final DebugActivity activity;

	DebugCloseListener(DebugActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
