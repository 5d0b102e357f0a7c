/*
 * Follows a GiftShowLayout's show animation. The start sets START_SHOW, pauses counting and calls
 * onStartShow. The end sets SHOWING, unpauses, calls onEndShow and posts message 0 after 100 ms to
 * begin the counter.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;

/**
 * 礼物显示开始
 */
class GiftShowStartListener implements Animator.AnimatorListener {
    final GiftShowLayout layout;

    GiftShowStartListener(final GiftShowLayout inLayout) {
        layout = inLayout;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.START_SHOW;
        // paused makes message 0 a no-op in GiftShowLayoutHandler while the layout is still
        // animating in.
        layout.paused = true;

        if (layout.listener != null) {
            layout.listener.onStartShow(layout);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.SHOWING;
        layout.paused = false;

        if (layout.listener != null) {
            layout.listener.onEndShow(layout);
        }
        // The first counter step is posted only after paused is cleared; if it were posted
        // earlier, the paused check would swallow it.
        layout.handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
