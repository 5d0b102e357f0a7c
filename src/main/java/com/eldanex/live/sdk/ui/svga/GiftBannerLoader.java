/*
 * Loads a gift's SVGA animation from its zip URL and plays it with a personalised banner. parse
 * hands its result to SvgaLoadCallback, which builds the dynamic content with createBannerDrawable
 * and starts playback. Success is reported later, through SvgaAnimationCallback, when playback
 * finishes. Parse failures and a malformed URL both go to the caller's onError.
 */
package com.eldanex.live.sdk.ui.svga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.GiftQueueItem;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.net.MalformedURLException;
import java.net.URL;

public class GiftBannerLoader {

    public static void loadGiftAnimation(Context context, SVGAImageView svgaImageView, GiftQueueItem gift, GiftLoadCallback callback) {
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.parse(new URL(gift.gift.zipUrl), new SvgaLoadCallback(svgaImageView, context, gift, callback));
        } catch (MalformedURLException e) {
            // This catch covers only a malformed zipUrl string, and it reports the error before
            // any parse starts.
            callback.onError();
        }
    }

    public interface GiftLoadCallback {
        void onSuccess();

        void onError();
    }

    static SVGADynamicEntity createBannerDrawable(Context context, GiftQueueItem gift) {
        SVGADynamicEntity drawable = new SVGADynamicEntity();
        String senderName = gift.senderName;
        // Names longer than six characters are cut to six plus an ellipsis, so abcdefghij becomes
        // abcdef….
        if (senderName.length() > 6) {
            senderName = senderName.substring(0, 6) + "…";
        }
        String text = senderName + context.getString(R.string.li_room_send_large_gift_text);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#9a470a"));
        textPaint.setTextSize(24);
        // The text and images are bound by the keys banner and icon to matching slots in the
        // animation.
        drawable.setDynamicText(new StaticLayout(text, 0, text.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), "banner");
        Bitmap head = BitmapFactory.decodeResource(context.getResources(), R.drawable.li_default_head);
        // The default head is set first, so the icon slot has an image even when no URL is given.
        drawable.setDynamicImage(head, "icon");

        // the sender's own head image replaces the default one when present
        if (!TextUtils.isEmpty(gift.senderHeadUrl)) {
            drawable.setDynamicImage(gift.senderHeadUrl, "icon");
        }
        return drawable;
    }

}
