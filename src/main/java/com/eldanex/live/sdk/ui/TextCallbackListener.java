/*
 * Action-sheet item handler that hands its stored text to the adapter's loadImageForPicker when an
 * item is chosen; the item itself is not inspected.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.ui.ActionSheet;

class TextCallbackListener implements ActionSheet.DialogItemListener {
	final BigPicActivity.PhotoCheckAdapter adapter;
	final String text;

	TextCallbackListener(BigPicActivity.PhotoCheckAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public void onItemClick(ActionSheet.DialogItem item) {
		adapter.loadImageForPicker(text);
	}
}
