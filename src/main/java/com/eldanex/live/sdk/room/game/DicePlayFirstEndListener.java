/*
 * Animator listener that passes an animation's end on to an optional AnimationEndCallback and does
 * nothing when that callback is null.
 */
package com.eldanex.live.sdk.room.game;

import android.animation.Animator;

class DicePlayFirstEndListener extends com.eldanex.live.lib.common.SimpleAnimatorListener {
    final DicePlaying playing;
    final AnimationEndCallback callback;
    DicePlayFirstEndListener(DicePlaying playing, AnimationEndCallback callback) {
        this.playing = playing;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls this after a cancel, so the callback runs then too.
        if (callback != null) callback.onComplete();
    }
}
