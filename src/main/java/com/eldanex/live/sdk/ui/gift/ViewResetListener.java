/*
 * Restores a GiftSendView after an item view's animation. The start sets animating and cancels the
 * countdown. The end resets the send view, sets the target's scale and alpha back to 1, moves it
 * to the saved position of its matching item, and clears animating.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.view.View;

class ViewResetListener extends GiftSendView.GiftSendAnimatorAdapter {

    final GiftSendView sendView;
    final View targetView;

    ViewResetListener(final GiftSendView inSendView, final View inTargetView) {
        inSendView.super();
        sendView = inSendView;
        targetView = inTargetView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        sendView.reset();
        targetView.setScaleX(1);
        targetView.setScaleY(1);
        targetView.setAlpha(1f);
        // The saved position is found by matching the view reference; if no item holds the target,
        // it keeps its animated x and y.
        for (final GiftSendView.GiftSendItem item : sendView.items) {
            if (targetView == item.view) {
                targetView.setX(item.position.x);
                targetView.setY(item.position.y);
                break;
            }
        }
        // animating is cleared only after the view is back in place.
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
