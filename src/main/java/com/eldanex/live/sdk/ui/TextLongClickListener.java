/*
 * Long-click handler that passes its stored text to the adapter's saveImage and returns true, so
 * the long press counts as consumed.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class TextLongClickListener implements View.OnLongClickListener {
	final BigPicActivity.PhotoCheckAdapter adapter;
	final String text;

	TextLongClickListener(BigPicActivity.PhotoCheckAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.saveImage(text);
		return true;
	}
}
