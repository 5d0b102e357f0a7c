/*
 * Drives CountDownTextView: each tick shows the whole seconds left, and on finish it removes the
 * view from its parent, then calls the view's finish listener.
 */
package com.eldanex.live.sdk.ui;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class CountDownTickTimer extends CountDownTimer {
	final CountDownTextView owner;
	CountDownTickTimer(CountDownTextView owner,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}
	
	@Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2950 ms left shows 2.
        owner.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // The parent is cast to ViewGroup; removal happens first, so the listener runs with the
        // view already detached.
        if (owner.getParent() != null) {
        	((ViewGroup) owner.getParent()).removeView(owner);
        }
        owner.finishListener.onFinish();
    }
	
}
