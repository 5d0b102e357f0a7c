/*
 * Clears the fragment's active flag when the animation it listens to ends, which lets
 * TabSwitchListener accept the next scroll.
 */
package com.eldanex.live.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndResetListener extends AnimatorListenerAdapter {
    final LiveTabFragment fragment;

    AnimationEndResetListener(LiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.active = false;
    }
}
