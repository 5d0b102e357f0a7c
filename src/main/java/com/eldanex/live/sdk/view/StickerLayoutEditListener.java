/*
 * Handles TextStickerView events for a StickerLayout. Delete removes the sticker from contentView,
 * hides contentView and drops the layout's reference; a click puts the layout into editing mode;
 * selection changes are ignored.
 */
package com.eldanex.live.sdk.view;

import android.view.View;

class StickerLayoutEditListener implements TextStickerView.TextStickerViewListener {
	final StickerLayout layout;

	StickerLayoutEditListener(StickerLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onDelete() {
		layout.contentView.removeView(layout.textStickerView);
		layout.contentView.setVisibility(View.GONE);
		// Cleared only after removeView has used it, so the layout no longer holds a sticker.
		layout.textStickerView = null;
	}

	@Override
	public void onClick(TextStickerView view) {
		layout.setEditing(true);
	}

	@Override
	public void onSelected(TextStickerView view) {}

	@Override
	public void onUnselected(TextStickerView view) {}
}
