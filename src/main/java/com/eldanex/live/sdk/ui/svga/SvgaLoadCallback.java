/*
 * Parse listener that carries the view, context, gift and caller callback, which it uses to show
 * the gift once its animation has loaded.
 */
package com.eldanex.live.sdk.ui.svga;

import android.content.Context;

import com.eldanex.live.sdk.bean.GiftQueueItem;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

final class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    final SVGAImageView view;
    final Context context;
    final GiftQueueItem gift;
    final GiftBannerLoader.GiftLoadCallback callback;

    SvgaLoadCallback(SVGAImageView view, Context context, GiftQueueItem gift, GiftBannerLoader.GiftLoadCallback callback) {
        this.view = view;
        this.context = context;
        this.gift = gift;
        this.callback = callback;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The drawable combines the parsed animation with the sender's banner content. The finish
        // listener is attached before startAnimation, so the end of playback is reported as
        // success.
        SVGADrawable drawable = new SVGADrawable(videoItem, GiftBannerLoader.createBannerDrawable(context, gift));
        view.setImageDrawable(drawable);
        view.setCallback(new SvgaAnimationCallback(this));
        view.startAnimation();
    }

    @Override
    public void onError() {
        // Parse failures go straight to the caller's onError.
        callback.onError();
    }

}
