package com.eldanex.live.lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a picture from its URL into a Fresco view; an empty URL leaves the view's placeholder.
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
