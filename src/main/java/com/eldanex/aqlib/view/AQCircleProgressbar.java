/*
 * Draws a circular progress ring on a TextView: a light grey full circle and, over it, a
 * round-capped arc that starts at the top and sweeps clockwise in proportion to progress, kept
 * between 0 and 100. startCountdown subscribes an RxJava interval that ticks every 100 ms on the
 * computation scheduler and delivers on the main thread to a ProgressTicker built with this view.
 * The subscription lives in disposable and is disposed by cancelCountdown, which runs before each
 * new start and on detach. restart first resets progress according to progressType, so COUNT
 * starts from an empty arc and COUNT_BACK from a full one.
 */
package com.eldanex.aqlib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldanex.aqlib.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AQCircleProgressbar extends TextView {
    // 外圈颜色
    private int outLineColor = Color.BLACK;
    // 内圈颜色
    private ColorStateList inCircleColor = ColorStateList.valueOf(0x00000000);
    /**
     * Colour of inCircleColor resolved for the current drawable state; updateInCircleColor
     * compares against it so the view is invalidated only when the state change actually changes
     * the colour.
     */
    private int inCircleColorState;
    // 进度条颜色
    private int progressColor = Color.BLUE;
    // 外圈宽度，in pixel
    private int outLineWidth = 2;
    // 进度条线条宽度, in pixel
    private int progressLineWidth = 8;
    // paint
    private Paint paint = new Paint();
    private Paint textPaint;
    // 圆外框
    private RectF rectF = new RectF();
    // 当前进度
    int progress = 100;
    // 时间
    private long timeMillis = 3000;
    /**
     * Stroke width in pixels used for both the background circle and the arc; outLineWidth and
     * progressLineWidth enter only the size computed in onMeasure.
     */
    private int strokeWidth;
    // 监听
    CountdownProgressListener countdownProgressListener;
    CountDownOverListener countDownOverListener;

    /**
     * Null until the first startCountdown, which is why cancelCountdown checks it.
     */
    private Disposable disposable;
    /**
     * Reused by every onDraw so drawing allocates no new Rect.
     */
    final Rect drawingRect = new Rect();
    private int count = 0;

    // 进度默认顺时针
    public enum ProgressType {
        COUNT, // 正计时
        COUNT_BACK // 倒计时
    }

    /**
     * COUNT_BACK by default, matching progress starting at 100.
     */
    ProgressType progressType = ProgressType.COUNT_BACK;

    public interface CountdownProgressListener {
        /**
         * 进度
         */
        void onProgress(int what, int leftProgress);
    }

    public interface CountDownOverListener {
        /**
         * 倒计时结束
         */
        void onCountDownOver();
    }

    public AQCircleProgressbar(Context context) {
        this(context, null);
    }

    public AQCircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AQCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        // When the attribute is absent the inner colour falls back to fully transparent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);

        if (typedArray.hasValue(R.styleable.CircleTextProgressbar_in_circle_color)) {
            inCircleColor = typedArray.getColorStateList(R.styleable.CircleTextProgressbar_in_circle_color);
        } else {
            inCircleColor = ColorStateList.valueOf(0x00000000);
        }

        // Resolved once here with the drawable state at construction; later state changes go
        // through drawableStateChanged.
        inCircleColorState = inCircleColor.getColorForState(getDrawableState(), 0);
        // The resource colour replaces the Color.BLUE field default for every instance.
        setProgressColor(getResources().getColor(R.color.aq_color_9FBFFD));
        // Recycled only after all reads from the TypedArray are done.
        typedArray.recycle();

        // getPaint returns the TextView's own paint, so the centring and colour set here also
        // apply to the paint the TextView draws its text with.
        textPaint = getPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(android.R.color.black));
        // With density 2.0 this gives (int)(3 × 2.0 + 0.5) = 6 px.
        strokeWidth = dpToPx(context, 3);
    }

    /**
     * 设置外圈颜色
     */
    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置外圈宽度
     */
    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 设置内圈颜色
     */
    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    private void updateInCircleColor() {
        int colorForState = inCircleColor.getColorForState(getDrawableState(), 0);
        if (inCircleColorState != colorForState) {
            inCircleColorState = colorForState;
            invalidate();
        }
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(int progressColor) {
        // No invalidate here, so a new colour appears on the next redraw, for example the next
        // progress update.
        this.progressColor = progressColor;
    }

    /**
     * 进度条线条宽度, in pixel
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 当前进度
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected; for example 150 is stored as 100
        // and -5 as 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    final int clampProgress(int progress) {
        // Clamp between 0 and 100.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 时间
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * 进度方向
     */
    public void setProgressType(ProgressType progressType) {
        // Changing the type also resets progress, so switching to COUNT empties the arc and
        // switching to COUNT_BACK fills it.
        this.progressType = progressType;
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (progressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The countdown is cancelled before super so no tick is delivered to a view that has
        // already left the window.
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public void startCountdown() {
        // Cancelling first keeps a single subscription ticking; without it repeated starts would
        // each advance progress. The zero initial delay makes the first tick arrive at once.
        cancelCountdown();
        disposable = Observable
                .interval(0L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressTicker(this));
    }

    public void restart() {
        resetProgress();
        startCountdown();
    }

    public void cancelCountdown() {
        if (disposable != null) {
            // Disposing an already disposed RxJava Disposable does nothing, so repeated cancels
            // are harmless.
            disposable.dispose();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);
        // Half the smaller side, computed in int before the float assignment; a 101 × 120 rect
        // gives 50.
        float radius = (drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2;
        // 绘制圆圈，进度条背景
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.aq_color_F3F3F3));
        // The 20 px inset keeps the stroke inside the view's bounds.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - 20, paint);
        float y = drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;

        // 绘制进度
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int lineWidth = outLineWidth + progressLineWidth;
        // On a square view, which onMeasure ensures, this oval inset by 20 px on every side has
        // the same radius as the background circle, so the arc lies on it.
        rectF.set(drawingRect.left + 20, drawingRect.top + 20, drawingRect.right - 20, drawingRect.bottom - 20);
        // -90 degrees is the top of the oval and a positive sweep runs clockwise; the integer
        // sweep for progress 25 is 360 × 25 / 100 = 90 degrees.
        canvas.drawArc(rectF, -90, 360 * progress / 100, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made square with side equal to the larger measured side plus 4 ×
        // (outLineWidth + progressLineWidth); with the defaults 2 and 8 a 100 × 60 measure becomes
        // 140 × 140.
        int min = 4 * (outLineWidth + progressLineWidth);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int realWidth = width > height ? width : height;
        setMeasuredDimension(realWidth + min, realWidth + min);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // 更新颜色
        updateInCircleColor();
    }

    public void setCountdownProgressListener(CountdownProgressListener countdownProgressListener) {
        this.countdownProgressListener = countdownProgressListener;
    }

    public void setCountDownOverListener(CountDownOverListener countDownOverListener) {
        this.countDownOverListener = countDownOverListener;
    }

    public int dpToPx(Context context, float dp) {
        final float DENSITY = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; 3 dp at density 1.5 gives
        // (int)5.0 = 5.
        return (int) (dp * DENSITY + 0.5f);
    }
}
