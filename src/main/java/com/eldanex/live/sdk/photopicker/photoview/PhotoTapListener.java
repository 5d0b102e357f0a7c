/*
 * Turns single and double taps on a photo view into callbacks and zoom steps, reading listeners,
 * the image view and scale limits from the PhotoAttacher passed in at construction. A single tap
 * always notifies the click listener first, then reports either the tap's relative position inside
 * the displayed image or a tap outside it. A double tap cycles the zoom level.
 */
package com.eldanex.live.sdk.photopicker.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 处理点击事件的类
 */
class PhotoTapListener implements GestureDetector.OnDoubleTapListener {

	/**
	 * Shared with the gesture handling that creates this listener; every callback reads the
	 * current listeners and display rectangle from it at tap time.
	 */
	final PhotoAttacher attacher;

	PhotoTapListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (attacher.onClickListener != null) {
			attacher.onClickListener.onClick(attacher.imageView);
		}
		// A null display rectangle skips both photo callbacks and returns false.
		final RectF displayRect = attacher.getDisplayRect();
		if (null != displayRect) {
			final float x = e.getX(), y = e.getY();

			if (displayRect.contains(x, y)) {
				// Converts the tap to a 0..1 fraction of the displayed image, e.g. left 100, width
				// 400, tap x 300 gives (300-100)/400 = 0.5.
				float xResult = (x - displayRect.left) / displayRect.width();
				float yResult = (y - displayRect.top) / displayRect.height();
				if (attacher.photoTapListener != null) {
					attacher.photoTapListener.onPhotoTap(attacher.imageView, xResult,
							yResult);
				}
				return true;
			} else {
				if (attacher.outsidePhotoTapListener != null) {
					attacher.outsidePhotoTapListener.onOutsidePhotoTap(attacher.imageView);
				}
			}
		}
		// Reached for taps outside the image or with no display rectangle, so the tap is reported
		// as not consumed.
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		try {
			float scale = attacher.getScale();
			float x = e.getX();
			float y = e.getY();

			// step through medium -> maximum -> minimum scale
			if (scale < attacher.getMediumScale()) {
				// Cycle example with minimum 1, medium 1.75, maximum 3: a scale of 1 goes to 1.75,
				// then to 3, then back to 1.
				attacher.setScale(attacher.getMediumScale(),
				x, y, true);
			} else {
				if (scale >= attacher.getMediumScale()
						&& scale < attacher.getMaximumScale()) {
					attacher.setScale(attacher.getMaximumScale(),
					x, y, true);
				} else {
					// Any scale at or above the maximum resets to the minimum.
					attacher.setScale(attacher.getMinimumScale(),
					x, y, true);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e1) {

		}
		// The double tap is reported as handled even when the scale change threw and the exception
		// was swallowed.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

}
