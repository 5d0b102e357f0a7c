package com.eldanex.live.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a bottom-bar slide: records where the bar now is, lets the next slide start and enables the
 * personal tab again.
 */
class MainAnimatorEndListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    final boolean isScrollDown;

    MainAnimatorEndListener(MainActivity activity, boolean isScrollDown) {
        this.activity = activity;
        this.isScrollDown = isScrollDown;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isBarHidden = isScrollDown;
        activity.isAnimating = false;
        activity.meRadioButton.setEnabled(true);
    }
}
