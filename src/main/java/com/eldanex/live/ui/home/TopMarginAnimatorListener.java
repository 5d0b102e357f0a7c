/*
 * On each animation frame, sets the animated value as the top margin of the shared layout params
 * and reapplies them to the fragment's viewPager, moving the pager vertically.
 */
package com.eldanex.live.ui.home;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class TopMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LiveTabFragment fragment;
    final RelativeLayout.LayoutParams layoutParams;

    TopMarginAnimatorListener(LiveTabFragment fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator has to produce Integer values, or this cast throws.
        int value = (int) valueAnimator.getAnimatedValue();
        layoutParams.setMargins(0, value, 0, 0);
        fragment.viewPager.setLayoutParams(layoutParams);
    }
}
