package com.eldanex.live.sdk.personal;

import android.view.View;

/**
 * Click handler for the edit text group that switches the sticker layout out of editing mode.
 */
class StickerCloseListener implements View.OnClickListener {
	
	final StickerPresenter presenter;
	
	StickerCloseListener(StickerPresenter pres) {
		this.presenter = pres;
	}

	@Override
	public void onClick(View v) {
		presenter.stickerLayout.setEditing(false);
	}
}
