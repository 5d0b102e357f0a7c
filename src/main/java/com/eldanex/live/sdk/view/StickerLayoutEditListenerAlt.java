/*
 * Reacts to TextStickerView events just as StickerLayoutEditListener does. onDelete detaches the
 * sticker from the layout's contentView, hides that view and nulls textStickerView; onClick
 * switches the layout to editing; select and unselect do nothing.
 */
package com.eldanex.live.sdk.view;

import android.view.View;

class StickerLayoutEditListenerAlt implements TextStickerView.TextStickerViewListener {
	final StickerLayout layout;

	StickerLayoutEditListenerAlt(StickerLayout layoutPar) {
		this.layout = layoutPar;
	}

	@Override
	public void onDelete() {
        this.layout.contentView.removeView(this.layout.textStickerView);
        this.layout.contentView.setVisibility(View.GONE);
        this.layout.textStickerView = null;
	}

	@Override
	public void onClick(TextStickerView view) {
        this.layout.setEditing(true);
	}

	@Override
	public void onSelected(TextStickerView view) {}

	@Override
	public void onUnselected(TextStickerView view) {}
}
