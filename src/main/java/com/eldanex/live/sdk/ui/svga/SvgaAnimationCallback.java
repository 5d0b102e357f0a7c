package com.eldanex.live.sdk.ui.svga;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Only a reports anything. onStep and b do nothing.
 */
class SvgaAnimationCallback implements SVGACallback {

        final SvgaLoadCallback playCallback;

        SvgaAnimationCallback(SvgaLoadCallback loadCallback) {
            this.playCallback = loadCallback;
        }

        @Override
        public void a() {
            // A null outer callback is allowed here, and the success event is then dropped.
            if (playCallback.callback != null) {
                playCallback.callback.onSuccess();
            }
        }

        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void b() {

        }
    }
