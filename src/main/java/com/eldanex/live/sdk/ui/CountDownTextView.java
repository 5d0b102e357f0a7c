/*
 * Large white bold text view that runs a four-second countdown in one-second steps through
 * CountDownTickTimer, which updates the text and calls the finish listener at the end.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTextView extends TextView {
	private CountDownTimer countDownTimer;
	/**
	 * Called without a null check in CountDownTickTimer.onFinish, so it must be set by then.
	 */
	OnFinishListener finishListener;
	
	public interface OnFinishListener{
		public void onFinish();
	}
	
	public CountDownTextView(Context context, OnFinishListener listener) {
		super(context);
		setTextSize(40);
		getPaint().setFakeBoldText(true);
		setTextColor(Color.WHITE);
		this.finishListener = listener;
	}
	
	/**
	 * Does nothing if startCountDown has never run.
	 */
	public void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	public void startCountDown() {
		// Each call replaces the field with a new timer; a timer from an earlier call keeps
		// running unless cancelled first.
		countDownTimer = new CountDownTickTimer(this, 4 * 1000,
				1000);
		countDownTimer.start();
	}
}
