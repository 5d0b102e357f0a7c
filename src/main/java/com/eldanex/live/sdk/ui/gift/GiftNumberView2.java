/*
 * Image view that shows a gift combo count as a row of digit bitmaps and pops it with a scale
 * animation on each change. init loads eleven drawables named gift_show_0 to gift_show_10 and
 * sizes an offscreen buffer for five slots. setNumber notifies the listener, composes the number
 * into that buffer and animates it. setLastNumber instead shows one drawable chosen by number, but
 * only after type has been set to 100. The animator set is built once and restarted on every call.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 礼物连送数字提示框
 */
public class GiftNumberView2 extends ImageView {
	/**
	 * Indices 0 to 9 hold the digit images; index 10 holds the symbol drawn before them.
	 */
	private Bitmap[] numberBitmaps = new Bitmap[11];
	private int digitWidth;
	private int digitHeight;
	private Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	private Paint clearPaint;
	private PorterDuffXfermode xfermode;
	private Bitmap buffer;
	/**
	 * With the default of 101, setLastNumber does nothing until setType(100) is called.
	 */
	private int type = 101;
	private Bitmap[] resultBitmaps = new Bitmap[5];
	private OnNumberDrawingListener numberListener;
	SimpleAnimatorListener simpleAnimatorListener;

	public void setOnNumberDrawingListener(OnNumberDrawingListener listener) {
		this.numberListener = listener;
	}

	public GiftNumberView2(Context context) {
		super(context);
		init();
	}

	public GiftNumberView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		clearPaint = new Paint();
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
		clearPaint.setXfermode(xfermode);

		// 加载数字图片
		for (int i = 0; i < 11; i++) {
			numberBitmaps[i] = BitmapFactory.decodeResource(getResources(), getResources()
					.getIdentifier("gift_show_" + i, "drawable", getContext().getPackageName()));
		}
		digitWidth = NetworkUtils.dpToPx(getContext(), 14);
		digitHeight = numberBitmaps[0].getHeight();

		// The buffer is five slots of 14 dp wide and as tall as the 0 image.
		buffer = Bitmap.createBitmap(digitWidth * 5, digitHeight, Bitmap.Config.ARGB_8888);
	}

	public void setType(int type) {
		this.type = type;
	}

	private AnimatorSet animatorSet;

	private void startAnimation() {
		if (animatorSet == null) {
			// Scales from 2.2 times down to normal over 400 ms. The anticipate-overshoot
			// interpolator pulls back first and passes 1.0 before settling.
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 2.2f, 1.0f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 2.2f, 1.0f);
			animatorSet = new AnimatorSet();
			animatorSet.setDuration(400L);
			animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
			animatorSet.addListener(new GiftNumberAnimatorListener(this));
			animatorSet.play(scaleX).with(scaleY);
		}
		animatorSet.start();
	}

	/**
	 * The listener is told first, so it sees the number the view is about to show.
	 */
	public void setNumber(int number) {
		if (numberListener != null) {
			numberListener.onNumberDrawn(number);
		}
		drawNumber(number);
		startAnimation();
	}

	public void setLastNumber(int number) {
		if (type != 100) {
			return;
		}
		if (numberListener != null) {
			numberListener.onNumberDrawn(number);
		}
		// getIdentifier returns 0 when no drawable has the name gift_show_fast_ followed by the
		// number.
		int id = getResources().getIdentifier("gift_show_fast_" + number, "drawable",
				getContext().getPackageName());
		setImageResource(id);
		startAnimation();
	}

	private void drawNumber(int number) {
		Canvas canvas = new Canvas(buffer);
		// The same buffer bitmap is drawn into on every call, so it is first cleared to
		// transparent.
		canvas.drawPaint(clearPaint);

		resultBitmaps = new Bitmap[5];
		resultBitmaps[4] = numberBitmaps[10]; // leftmost symbol

		int digitCount = 0;
		// Digits are taken from the lowest, so slot 0 holds the ones digit. The do-while loop
		// makes 0 still produce one digit. For 52, slot 0 gets 2, slot 1 gets 5 and digitCount is
		// 2.
		do {
			int digit = number % 10;
			resultBitmaps[digitCount++] = numberBitmaps[digit];
			number = number / 10;
		} while (number > 0);

		// Shifts right by half of the unused digit slots. For 52, (5 - 2) * digitWidth / 2 is 1.5
		// slots, rounded down to whole pixels.
		canvas.translate((5 - digitCount) * digitWidth / 2, 0);

		int index = 0;
		// Draws from slot 4 down, so the symbol comes first and then the highest digit. Empty
		// slots are skipped, and each image advances x by its own width rather than by digitWidth.
		for (int i = 4; i >= 0; i--) {
			Bitmap bitmap = resultBitmaps[i];
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, index, 0, drawPaint);
				index += bitmap.getWidth();
			}
		}

		setImageBitmap(buffer);
	}

	public static interface OnNumberDrawingListener {
		void onNumberDrawn(int number);
	}

	public static class SimpleAnimatorListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {

		}
		@Override
		public void onAnimationEnd(Animator animation) {

		}
		@Override
		public void onAnimationCancel(Animator animation) {

		}
		@Override
		public void onAnimationRepeat(Animator animation) {

		}
		}

	public SimpleAnimatorListener getSimpleAnimatorListener() {
		return simpleAnimatorListener;
		}

	public void setSimpleAnimatorListener(SimpleAnimatorListener simpleAnimatorListener) {
		this.simpleAnimatorListener = simpleAnimatorListener;
	}

}
