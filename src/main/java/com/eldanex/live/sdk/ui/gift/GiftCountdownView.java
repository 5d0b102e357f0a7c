/*
 * Circular progress ring. onDraw fills a disc in the background color, then strokes an arc in the
 * progress color that sweeps progress/max of a full turn, starting from the top. Colors and stroke
 * width come from the GiftCountdownView styleable, and progress and max are kept across state
 * saving through SavedState. setProgress and setMax only store their values and do not request a
 * redraw, so callers must invalidate the view themselves.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.eldanex.live.R;

public class GiftCountdownView extends View {

	private int max;

	private int progress;

	private int progressColor;

	private int backgroundColor;

	private float strokeWidth;

	private RectF arcRect = new RectF();

	private Paint paint;


	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public GiftCountdownView(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public GiftCountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public GiftCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs, defStyleAttr);
	}

	private void initAttributes(AttributeSet attrs, int defStyle) {
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GiftCountdownView);
		// Attributes are read by index: 0 is the progress color (default white), 1 the background
		// color (default black) and 2 the stroke width (default 0).
		backgroundColor = a.getColor(1, Color.BLACK);
		progressColor = a.getColor(0, Color.WHITE);
		strokeWidth = a.getDimension(2, 0);
		a.recycle();
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Uses the shorter side, and both shapes are anchored at the top-left corner. In a 100 by
		// 60 view the radius is 30 and the ring sits in the left 60 by 60 square.
		float minSize = width > height ? height : width;
		float radius = minSize / 2;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		canvas.drawCircle(radius, radius, radius, paint);

		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// Inset by half the stroke so the stroke stays inside the disc. Radius 30 with stroke 4
		// gives a box from 2 to 58.
		arcRect.set(strokeWidth / 2,strokeWidth / 2, 2 * radius - strokeWidth / 2, 2 * radius - strokeWidth / 2);
		//逆时针旋转90度，使进度从顶部开始
		canvas.rotate(-90, radius, radius);
		// Sweep in degrees: progress 3 of max 12 gives 3 * 360 / 12 = 90. The float factor keeps
		// the division fractional.
		canvas.drawArc(arcRect, 0, getProgress() * 360 * 1.0f / getMax(), false, paint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		SavedState state = new SavedState(superState);
		state.progress = progress;
		state.max = max;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast is unconditional, so only state produced by onSaveInstanceState should reach
		// this method.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		setProgress(savedState.progress);
		setMax(savedState.max);
	}

	/**
	 * Parcelable holder for progress and max, layered on the View's own state. The Parcel
	 * constructor and writeToParcel must keep the same field order: progress, then max.
	 */
	static class SavedState extends BaseSavedState {

		int progress;

		int max;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			progress = in.readInt();
			max = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(progress);
			out.writeInt(max);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}

}
