// Stand-in for com.opensource.svgaplayer.SVGAParser of the SVGA animation player (not served;
// nothing is rendered). The file is not fetched: parse completes on the main thread with an empty
// animation, so the caller's flow goes on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {


    public SVGAParser(Context context) {
    }

    public void parse(URL url, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }

    public void parse(String assetsName, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
