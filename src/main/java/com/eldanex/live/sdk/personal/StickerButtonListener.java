package com.eldanex.live.sdk.personal;

import android.view.View;

/**
 * Routes clicks to the panel callback by comparing the clicked view's id with the cancel, done and
 * select ids taken from the presenter's sticker layout; any other id is ignored.
 */
class StickerButtonListener implements View.OnClickListener {

	final StickerPresenter presenter;
	final StickerPresenter.StickerPanelCallback callback;
	
	StickerButtonListener(StickerPresenter pres, StickerPresenter.StickerPanelCallback cb){
		this.presenter = pres;
		this.callback = cb;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == presenter.stickerLayout.getTvCancelId()) {
			callback.onCancel();
		} else if (id == presenter.stickerLayout.getTvDoneId()) {
			// Done first saves the current text sticker's properties, then passes the same view to
			// onDone.
			presenter.applyBubbleProperty(presenter.stickerLayout.getTextStickerView());
			callback.onDone(presenter.stickerLayout.getTextStickerView());
		} else if (id == presenter.stickerLayout.getTvSelectlId()) {
			callback.onSelect();
		}
		return;
	}

}
