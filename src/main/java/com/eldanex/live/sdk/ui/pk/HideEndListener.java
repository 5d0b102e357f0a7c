/*
 * Fade-out listener that MultiMicOverlay attaches to its hide animator. When the animation ends it
 * runs the supplied callback, which is a HideAnimRunnable.
 */
package com.eldanex.live.sdk.ui.pk;

import android.animation.Animator;

import com.eldanex.live.lib.common.SimpleAnimatorListener;

class HideEndListener extends SimpleAnimatorListener {
    final MultiMicOverlay overlay;
    final Runnable onEnd;

    HideEndListener(MultiMicOverlay overlay, Runnable onEnd) {
        this.overlay = overlay;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.onEnd.run();
    }

}
