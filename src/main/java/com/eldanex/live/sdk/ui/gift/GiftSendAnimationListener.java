/*
 * Drives a GiftSendView through its send animation. At the start it sets animating and inProgress,
 * shows the combo, number, timer, send button and background views, and notifies the countdown
 * callback. At the end it starts the countdown and clears both flags.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.view.View;

class GiftSendAnimationListener extends GiftSendView.GiftSendAnimatorAdapter {
    final GiftSendView sendView;

    GiftSendAnimationListener(final GiftSendView inSendView) {
        // GiftSendAnimatorAdapter is an inner class of GiftSendView, so its enclosing instance has
        // to be bound with this qualified super call.
        inSendView.super();
        sendView = inSendView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // The countdown begins only when the animation has finished, before the busy flags are
        // cleared.
        if (sendView.countdownCallback != null) {
            sendView.countdownCallback.startCountdown();
        }
        sendView.animating = false;
        sendView.inProgress = false;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        sendView.animating = true;
        sendView.inProgress = true;
        // These views are made visible as the animation starts, so they are on screen while it
        // runs.
        sendView.comboView.setVisibility(View.VISIBLE);
        sendView.numberView.setVisibility(View.VISIBLE);
        sendView.timerView.setVisibility(View.VISIBLE);
        sendView.sendButton.setVisibility(View.VISIBLE);
        sendView.bgView.setVisibility(View.VISIBLE);

        if (sendView.countdownCallback != null) {
            sendView.countdownCallback.onSendStarted();
        }
    }
}
