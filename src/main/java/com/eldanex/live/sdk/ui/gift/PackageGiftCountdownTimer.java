/*
 * CountDownTimer that writes the continuous-click tip plus a number into the panel's countdown
 * view on each tick. On finish it shows 0, clears counting and hides the countdown.
 */
package com.eldanex.live.sdk.ui.gift;

import android.os.CountDownTimer;

import com.eldanex.live.R;

class PackageGiftCountdownTimer extends CountDownTimer {
    final PackageGiftPanel panel;

    PackageGiftCountdownTimer(final PackageGiftPanel inPanel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        panel = inPanel;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Each tick sets counting again, so the panel's flag stays set while the timer runs.
        panel.counting = true;

        // The number shown is the remaining milliseconds divided by 330, so 9900 ms left shows 30.
        panel.countdownView.setCountDownText(panel.getResources().getString(R.string.li_room_tip_continuous_click) + "\n" + (millisUntilFinished / 330L));
    }

    @Override
    public void onFinish() {
        panel.counting = false;
        panel.countdownView.setCountDownText(panel.getResources().getString(R.string.li_room_tip_continuous_click) + "\n" + "0");
        panel.countdownView.hideCountdown();
    }
}
