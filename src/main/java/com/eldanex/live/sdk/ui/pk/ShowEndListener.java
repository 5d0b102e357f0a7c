/*
 * Shrink-end listener that MultiMicOverlay sets on the main surface's animator. When the animation
 * ends it runs the supplied callback, which is a ShowAnimRunnable.
 */
package com.eldanex.live.sdk.ui.pk;

import android.animation.Animator;

import com.eldanex.live.lib.common.SimpleAnimatorListener;

class ShowEndListener extends SimpleAnimatorListener {
    final MultiMicOverlay overlay;
    final Runnable onEnd;

    ShowEndListener(MultiMicOverlay overlay, Runnable onEnd) {
        this.overlay = overlay;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.onEnd.run();
    }

}
