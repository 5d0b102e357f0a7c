/*
 * Spinner listener that restarts log dumping whenever a level is picked, pairing that level with
 * the tag currently typed in the panel.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

class LevelSelectListener implements AdapterView.OnItemSelectedListener {
	final LogcatView panel;

	LevelSelectListener(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long long1) {
		String level = panel.levelAdapter.getItem(pos);
		String tag = panel.tagEditText.getEditableText().toString();
		panel.applyFilter(tag, level);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
