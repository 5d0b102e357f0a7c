/*
 * Connects GiftSendView's countdown events to a PackageGiftPanel. A send start hides the send
 * layout and sets the tip text. Start and cancel drive the panel's shared countDownTimer, guarded
 * by its counting flag. A send end brings the send layout back and hides the countdown view.
 */
package com.eldanex.live.sdk.ui.gift;

import android.view.View;

import com.eldanex.live.R;

class PackageGiftCountdownCallback implements GiftSendView.GiftSendCountdownCallback {
    final PackageGiftPanel panel;

    PackageGiftCountdownCallback(final PackageGiftPanel inPanel) {
        panel = inPanel;

    }

    @Override
    public void onSendStarted() {
        panel.sendLayout.setVisibility(View.GONE);
        // The tip is followed by a fixed 30 on a new line until the timer's first tick replaces
        // it.
        panel.countdownView.setCountDownText(panel.getContext().getString(R.string.li_room_tip_continuous_click) + "\n30");
    }

    @Override
    public void startCountdown() {
        // A running timer is cancelled before start, so each send restarts the count from its full
        // length instead of running two counts at once.
        if (panel.counting) {
            panel.counting = false;
            panel.countDownTimer.cancel();
        }
        panel.countDownTimer.start();
        panel.counting = true;
    }

    @Override
    public void cancelCountdown() {
        // counting guards the cancel, so it runs only while the panel records an active count.
        if (panel.counting) {
            panel.counting = false;
            panel.countDownTimer.cancel();
        }
    }

    @Override
    public void onSendEnded() {
        panel.sendLayout.setVisibility(View.VISIBLE);
        panel.countdownView.setVisibility(View.GONE);
    }
}
