package com.eldanex.live.sdk.personal;

import com.eldanex.live.sdk.view.StickerEditText;

/**
 * Copies each text change from the sticker edit field into the sticker layout; the start, before
 * and count arguments are ignored.
 */
class StickerTextListener implements StickerEditText.TextChangeListener {
	
	final StickerPresenter presenter;
	
	StickerTextListener(StickerPresenter pres) {
		this.presenter = pres;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		presenter.stickerLayout.setStickerText(text.toString());
	}

}
