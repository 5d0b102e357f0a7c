/*
 * Animator listener that DicePrepare.show attaches to report the end of its slide-in to an
 * optional AnimationEndCallback.
 */
package com.eldanex.live.sdk.room.game;

import android.animation.Animator;

class DicePrepareShowEndListener extends com.eldanex.live.lib.common.SimpleAnimatorListener {
    final DicePrepare prepare;
    final AnimationEndCallback callback;

    DicePrepareShowEndListener(DicePrepare prepare, AnimationEndCallback callback) {
        this.prepare = prepare;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls this after a cancel, so the callback runs then too.
        if (callback != null) callback.onComplete();
    }

}
