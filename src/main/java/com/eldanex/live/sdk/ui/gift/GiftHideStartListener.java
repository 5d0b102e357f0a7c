/*
 * Tracks a GiftShowLayout through its hide animation. At the start it marks the state START_HIDE
 * and tells the layout's listener. At the end it marks the state HIDING, makes the view invisible,
 * restores alpha and vertical offset, and calls reset so the layout can be shown again.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.view.View;

/**
 * 礼物隐藏开始
 */
class GiftHideStartListener implements Animator.AnimatorListener {
    final GiftShowLayout layout;

    GiftHideStartListener(final GiftShowLayout inLayout) {
        layout = inLayout;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.START_HIDE;

        if (layout.listener != null) {
            layout.listener.onStartHide(layout);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.HIDING;

        layout.setVisibility(View.INVISIBLE);
        // Alpha and translation are put back once the view is invisible, so the next show begins
        // from full opacity and the normal position.
        layout.setAlpha(1f);
        layout.setTranslationY(0);
        layout.reset();
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
