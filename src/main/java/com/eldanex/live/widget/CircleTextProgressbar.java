/*
 * Draws a circular timer: a filled inner circle, an outline, a seconds label with an optional jump
 * label above it, and a round-capped arc for progress from 0 to 100. Progress is both the drawing
 * state and the timer state. start() posts a ticker that steps progress by one every timeMillis /
 * 100 ms, notifies the listener and redraws, and stops once progress would leave 0..100.
 * setProgressType resets progress to that type's starting end, so calling it mid-run makes the
 * ticker continue from there.
 */
package com.eldanex.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldanex.live.R;

import java.lang.ref.WeakReference;

public class CircleTextProgressbar extends TextView {
	private int outlineColor = Color.BLACK;
	private int outlineWidth = 2;
	private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
	private int stateColor;
	private int progressColor = Color.BLUE;
	private int progressLineWidth = 8;
	private Paint paint = new Paint();
	private RectF progressRect = new RectF();
	private int progress = 100;
	private ProgressType progressType = ProgressType.COUNT_BACK;

	/**
	 * Total duration in ms. Each of the 100 steps waits timeMillis / 100, so the default 3000 ms
	 * gives 30 ms per step.
	 */
	private long timeMillis = 3000;
	final Rect bounds = new Rect();

	private OnCountdownListener countdownListener;
	/**
	 * Caller-supplied value passed back unchanged in each onTick call, so one listener can tell
	 * several bars apart.
	 */
	private int tag = 0;

	private boolean hasJump = true;

	public CircleTextProgressbar(Context context) {
		this(context, null);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@TargetApi(21)
	public CircleTextProgressbar(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		paint.setAntiAlias(true);

		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.CircleTextProgressbar);
		// Styleable index 0 holds the inner circle's color state list; without it the circle is
		// transparent.
		if (attributes.hasValue(0)) {
			inCircleColor = attributes.getColorStateList(0);
		} else {
			inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
		}
		stateColor = inCircleColor.getColorForState(getDrawableState(),
				Color.TRANSPARENT);
		attributes.recycle();
	}

	public void setOutLineColor(int color) {
		this.outlineColor = color;
		invalidate();
	}

	public void setOutLineWidth(int outlineWidth) {
		this.outlineWidth = outlineWidth;
		invalidate();
	}

	public void setInCircleColor(int color) {
		this.inCircleColor = ColorStateList.valueOf(color);
		invalidate();
	}

	private void updateStateColor() {
		int newStateColor = inCircleColor.getColorForState(getDrawableState(),
				Color.TRANSPARENT);
		if (stateColor != newStateColor) {
			stateColor = newStateColor;
			invalidate();
		}
	}

	public void setProgressColor(int color) {
		this.progressColor = color;
		invalidate();
	}

	public void setProgressLineWidth(int width) {
		this.progressLineWidth = width;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = clampProgress(progress);
		invalidate();
	}

	public int clampProgress(int progress) {
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}

	public int getProgress() {
		return this.progress;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
		invalidate();
	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public void setProgressType(ProgressType type) {
		progressType = type;
		applyProgressType();
		invalidate();
	}

	/**
	 * COUNT starts empty and fills, and COUNT_BACK starts full and empties, matching the direction
	 * the ticker moves progress.
	 */
	private void applyProgressType() {
		switch (progressType) {
		case COUNT:
			progress = 0;
			break;
		case COUNT_BACK:
			progress = 100;
			break;
		default:
			break;
		}
	}

	public ProgressType getProgressType() {
		return progressType;
	}

	public void setCountdownListener(int tag,
			OnCountdownListener countdownListener) {
		this.tag = tag;
		this.countdownListener = countdownListener;
	}

	public void start() {
		// Removing any pending tick first keeps a single tick chain, so repeated start() calls do
		// not speed the timer up.
		stop();
		post(ticker);
	}

	public void stop() {
		removeCallbacks(ticker);
	}

	public interface OnCountdownListener {
		public void onTick(int tag, int step);
	}

	public enum ProgressType {
		COUNT, COUNT_BACK
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// draw background circle
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = getWidth();
		bounds.bottom = getHeight();

		final float radius = (bounds.height() > bounds.width()) ? bounds
				.width() / 2 : bounds.height() / 2;

		int color = inCircleColor.getColorForState(getDrawableState(),
				Color.TRANSPARENT);
		paint.setStyle(Style.FILL);
		paint.setColor(color);
		// The fill stops outlineWidth inside the edge. The outline stroke is centered at radius
		// minus half its width, so its outer edge touches the bounds.
		canvas.drawCircle(bounds.centerX(), bounds.centerY(),
				radius - outlineWidth, paint);

		// draw outline
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(outlineWidth);
		paint.setColor(outlineColor);
		canvas.drawCircle(bounds.centerX(), bounds.centerY(),
				radius - outlineWidth / 2, paint);

		// draw text
		long tick = (timeMillis * progress + 100 * 1000 - 1) / 100 / 1000;
		// tick is the remaining seconds rounded up, because 99999 is added before the integer
		// division by 100000. For example, 3000 ms at progress 50 is 1.5 s and shows 2s, while
		// progress 0 shows 0s.
		String text = tick + "s";
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Align.CENTER);
		float y = 0;
		// With the jump label shown, the seconds text moves 20% of the height below centre and the
		// label sits 10% above centre. Subtracting half of descent plus ascent is what centres a
		// line vertically on a point.
		if (hasJump) {
			y += getHeight() * 0.2f;
			float y2 = bounds.centerY()
					- (textPaint.descent() + textPaint.ascent()) / 2
					- getHeight() * 0.1f;
			canvas.drawText(
					getResources().getString(R.string.li_app_adv_jump),
					bounds.centerX(), y2, textPaint);
		}
		y += (bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2);
		canvas.drawText(text, bounds.centerX(), y, textPaint);

		// draw progress
		paint.setColor(progressColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(progressLineWidth);
		paint.setStrokeCap(Cap.ROUND);
		// The arc rectangle is inset by half the sum of the outline and arc widths. With the
		// defaults 2 and 8 the inset is 5 px, so the arc stroke spans 1 to 9 px from the edge.
		final int progressLineWidthOffset = outlineWidth + progressLineWidth;
		progressRect.set(bounds.left + progressLineWidthOffset / 2,
				bounds.top + progressLineWidthOffset / 2,
				bounds.right - progressLineWidthOffset / 2,
				bounds.bottom - progressLineWidthOffset / 2);
		// The arc starts at 12 o'clock (270 degrees) and sweeps counter-clockwise by
		// progress*360/100 degrees in integer math, so 25 gives -90 and 33 gives -118.
		canvas.drawArc(progressRect, 270, -(progress * 360 / 100), false,
				paint);
	}

	private Runnable ticker = new TickRunnable(this);

	/**
	 * Holds the bar only weakly, so a queued tick does not keep a detached view reachable; once
	 * the bar is collected, a tick does nothing.
	 */
	static class TickRunnable implements Runnable {
		WeakReference<CircleTextProgressbar> progressbarRef;

		TickRunnable(CircleTextProgressbar progressbar) {
			this.progressbarRef = new WeakReference<CircleTextProgressbar>(
					progressbar);
		}

		@Override
		public void run() {
			CircleTextProgressbar progressbar = progressbarRef.get();
			if (null != progressbar) {
				progressbar.removeCallbacks(this);
				switch (progressbar.progressType) {
				case COUNT:
					progressbar.progress++;
					break;
				case COUNT_BACK:
					progressbar.progress--;
					break;
				default:
					break;
				}

				// Leaving 0..100 ends the run. Progress is clamped back and there is no listener
				// call, redraw or repost, so a COUNT_BACK run reports 99 down to 0.
				final boolean finished = progressbar.progress < 0
						|| progressbar.progress > 100;
				if (finished) {
					progressbar.progress = progressbar
							.clampProgress(progressbar.progress);
					return;
				} else {
					if (progressbar.countdownListener != null) {
						progressbar.countdownListener.onTick(progressbar.tag,
								progressbar.progress);
					}

					progressbar.invalidate();
					progressbar.postDelayed(progressbar.ticker,
							progressbar.timeMillis / 100);
				}
			}
		}
	}

	public void setHasJump(boolean hasJump) {
		this.hasJump = hasJump;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateStateColor();
	}
}
