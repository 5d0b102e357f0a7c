/*
 * Controls a sticker editing screen: it finds the activity's root, sticker layout and edit text
 * group, wires click and text listeners to them, and shows or hides the text editor as the layout
 * starts or ends an edit. Sticker properties are saved and loaded through a RoomRequest.
 * bindActivity must be called first, because the layout and edit group fields are null until it
 * runs. The button, close and text listeners reach the layout through the package-visible
 * stickerLayout field.
 */
package com.eldanex.live.sdk.personal;

import android.graphics.Matrix;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.StickerActivity;
import com.eldanex.live.sdk.view.StickerEditTextGroup;
import com.eldanex.live.sdk.view.StickerLayout;
import com.eldanex.live.sdk.view.TextStickerPropertyModel;
import com.eldanex.live.sdk.view.TextStickerView;

/**
 * 贴纸界面处理
 */
public class StickerPresenter implements StickerLayout.StickerLayoutListener {

	private StickerActivity activity;
	StickerLayout stickerLayout;
	private StickerEditTextGroup editTextGroup;
	private RelativeLayout rootLayout;

	private RoomRequest stickerCache = new RoomRequest();

	/**
	 * A null callback returns at once and leaves every view field unset. Any other callback must
	 * be a StickerActivity, or the cast throws ClassCastException.
	 */
	public void bindActivity(StickerPanelCallback cl) {
		if (cl == null){
			return;
		}
		activity = (StickerActivity) cl;
		rootLayout = (RelativeLayout) activity
				.findViewById(R.id.RootContentView);
		stickerLayout = (StickerLayout) activity
				.findViewById(R.id.StickerView);
		stickerLayout.setWindowManager(cl.getWindow2());
		stickerLayout.setLayoutCallback(this);
		editTextGroup = (StickerEditTextGroup) activity
				.findViewById(R.id.etText);
		editTextGroup.setClickListener(new StickerCloseListener(this));
		editTextGroup.setTextChangeListener(new StickerTextListener(this));
		stickerLayout.setClickListener(new StickerButtonListener(this, cl));
	}

	void applyBubbleProperty(TextStickerView view) {
		if (view != null) {
			TextStickerPropertyModel model = view.getmBubblePropertyModel();
			// The sticker is saved with delete false and all of its model values.
			applyStickerProperties(false, model.getStickerId(),
					model.getScaleX(), model.getScaleY(), model.getPositionX(),
					model.getPositionY(), model.getRotation(), model.getAlpha(),
					model.getText());
		} else {
			// With no sticker view, a delete is sent with zero id, scale, position and rotation,
			// alpha 1 and empty text.
			applyStickerProperties(true, 0, 0, 0, 0, 0, 0, 1, "");
		}
	}

	/**
	 * Set to true by onEditStart and to false by onEditEnd.
	 */
	private boolean editing;

	private void showEditText() {
		editTextGroup.setVisibility(View.VISIBLE);
		editTextGroup.showKeyboard();
	}

	private void hideEditText() {
		editTextGroup.setVisibility(View.GONE);
		editTextGroup.hideKeyboard();
	}

	public void clearStickers() {
		if (rootLayout != null) {
			// Removes every child of the root layout, including any stickers added to it.
			rootLayout.removeAllViews();
		}
	}

	@Override
	public void onEditStart() {
		editing = true;
		showEditText();
	}

	@Override
	public void onEditEnd() {
		editing = false;
		hideEditText();
	}

	@Override
	public void setText(String text) {
		editTextGroup.setText(text);
	}

	public void setMode(StickerMode mode) {
		stickerLayout.setPanelState(mode);
	}

	public void applyStickerProperties(boolean delete, long stickerId,
			float scaleX, float scaleY, float positionX, float positionY,
			float rotation, float alpha, String text) {
		stickerCache.setLabel(delete, stickerId, scaleX, scaleY, positionX,
				positionY, rotation, alpha, text);
	}

	public void loadStickerById(long stickerId) {
		stickerCache.getLabel(stickerId);
	}

	public enum StickerMode {
		/* 进入贴纸 */
		STICKER,
		/* 进入贴纸列表 */
		STICKER_LIST
	}

	public interface StickerPanelCallback {
		void onCancel();

		void onDone(TextStickerView stickerView);

		void onSelect();

		Window getWindow2();
	}

	public void updateSticker(long id, String text, Matrix matrix) {
		stickerLayout.restoreSticker(id, text, matrix);
	}

}
