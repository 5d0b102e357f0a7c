/*
 * Resizes one SimpleDraweeView to fit the final image Fresco delivers: width becomes maxWidth and
 * height keeps the image's aspect ratio. Intermediate images are only logged and failures print
 * their stack trace, so in both cases the view keeps its earlier size.
 */
package com.eldanex.live.adapter;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

// 调整Drawee大小，使其恰好可以显示完整的图片信息。
final class AspectRatioImageListener extends BaseControllerListener<ImageInfo> {

	/**
	 * One LayoutParams object is reused; each final image overwrites its width and height before
	 * it is handed back to imageView.
	 */
	final ViewGroup.LayoutParams layoutParams;
	final int maxWidth;
	final SimpleDraweeView imageView;

	AspectRatioImageListener(ViewGroup.LayoutParams layoutParams, int maxWidth, SimpleDraweeView imageView) {
		this.layoutParams = layoutParams;
		this.maxWidth = maxWidth;
		this.imageView = imageView;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		resizeImage(id, imageInfo, animatable);
	}

	@Override
	public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
		logIntermediateImage(id, imageInfo);
	}

	/*
	 * 按图片宽高比调整控件大小
	 */
	public void resizeImage(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
		if (imageInfo != null) {
			int imageHeight = imageInfo.getHeight();
			int imageWidth = imageInfo.getWidth();
			layoutParams.width = maxWidth;
			// Height scales by the width ratio: a 400x300 image with maxWidth 1080 gives
			// 300*1080/400 = 810.
			layoutParams.height = (int) ((float) (imageHeight * maxWidth) / imageWidth);
			imageView.setLayoutParams(layoutParams);
		}
	}

	public void logIntermediateImage(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
		Log.d("TAG", "Intermediate image received");
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		throwable.printStackTrace();
	}
}
