/*
 * Follows a GiftSendView's hide animation. The start sets animating and cancels any running
 * countdown; the end resets the view and clears animating.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;

class GiftSendHideListener extends GiftSendView.GiftSendAnimatorAdapter {
    final GiftSendView sendView;

    GiftSendHideListener(final GiftSendView inSendView) {
        inSendView.super();
        sendView = inSendView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // reset runs before animating is cleared, so the view is back in its initial state before
        // it reports itself idle.
        sendView.reset();
        sendView.animating = false;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        sendView.animating = true;
        if (sendView.countdownCallback != null) {
            sendView.countdownCallback.cancelCountdown();
        }
    }
}
