/*
 * Fresco controller listener that resizes a SimpleDraweeView once the final image is set: width
 * becomes the fixed target width, and height follows the picture's aspect ratio. Intermediate
 * images are only logged, and failures print the stack trace.
 */
package com.eldanex.live.adapter;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 适应图片
 */
class ReplyMeTopicImageListener extends BaseControllerListener<ImageInfo> {
    final ReplyMeTopicAdapter2 adapter;

    final ViewGroup.LayoutParams layoutParams;

    final int targetWidth;

    final SimpleDraweeView imageView;

    ReplyMeTopicImageListener(ReplyMeTopicAdapter2 adapter, ViewGroup.LayoutParams layoutParams, int targetWidth, SimpleDraweeView imageView) {
        this.adapter = adapter;
        this.layoutParams = layoutParams;
        this.targetWidth = targetWidth;
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        onImageSet(id, imageInfo, anim);
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        onIntermediateImage(id, imageInfo);
    }

    public void onImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
        // Without ImageInfo there is no size to use, so the current layout stays.
        if (imageInfo == null) {
            return;
        }
        // The local named width holds the image height and height holds the image width, so the
        // result is imageHeight × targetWidth ÷ imageWidth. For example, an 800×600 image with
        // targetWidth 930 gets 600 × 930 ÷ 800 = 697.5, truncated to 697.
        int width = imageInfo.getHeight();  	//获取实际大小
        int height = imageInfo.getWidth();
        layoutParams.width = targetWidth;
        layoutParams.height = (int) ((float) (width * targetWidth) / height);
        imageView.setLayoutParams(layoutParams);
    }

    public void onIntermediateImage(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
        Log.d("TAG", "Intermediate image received");
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        throwable.printStackTrace();
    }
};
