/*
 * When its animation ends, hides the view of every GiftSendItem in the send view except the
 * target, so only the animated item stays shown.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.view.View;

class ViewHideOthersListener extends GiftSendView.GiftSendAnimatorAdapter {

    final GiftSendView sendView;
    final View targetView;

    ViewHideOthersListener(final GiftSendView inSendView, final View inTargetView) {
        inSendView.super();
        sendView = inSendView;
        targetView = inTargetView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        for (final GiftSendView.GiftSendItem item : sendView.items) {
            // Views are compared by reference. The others become INVISIBLE, which keeps their
            // layout space.
            if (targetView != item.view) {
                item.view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
