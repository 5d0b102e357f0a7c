/*
 * Animation listener that tells the caller, through the load callback it was built from, that the
 * gift animation has finished playing.
 */
package com.eldanex.live.sdk.ui.svga;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Only onFinished reports anything. onStep and onPause do nothing.
 */
class SvgaAnimationCallback implements SVGACallback {

        final SvgaLoadCallback playCallback;

        SvgaAnimationCallback(SvgaLoadCallback loadCallback) {
            this.playCallback = loadCallback;
        }

        @Override
        public void onFinished() {
            // A null caller callback means nothing is reported.
            if (playCallback.callback != null) {
                playCallback.callback.onSuccess();
            }
        }

        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void onPause() {

        }
    }
