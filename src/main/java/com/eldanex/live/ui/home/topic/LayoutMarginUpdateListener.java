/*
 * Animator callback that moves the fragment's ViewPager down by using each animated integer as the
 * top margin of the shared layout params.
 */
package com.eldanex.live.ui.home.topic;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class LayoutMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeTopicTabFragment fragment;
    final RelativeLayout.LayoutParams params;

    LayoutMarginUpdateListener(HomeTopicTabFragment fragment, RelativeLayout.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animator must produce Integer values; other types would fail on this cast.
        int value = ((Integer) animation.getAnimatedValue()).intValue();
        params.setMargins(0, value, 0, 0);
        // The params are set again so the new margin is applied through a fresh layout pass.
        fragment.viewPager.setLayoutParams(params);
    }
}
