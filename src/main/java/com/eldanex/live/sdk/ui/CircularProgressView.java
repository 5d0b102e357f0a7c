/*
 * Spinner view whose two animators start on attach and are cancelled on detach. The global
 * animator turns the arc around the circle. The sweep animator runs the arc length from 0 to 300
 * degrees again and again, and each repeat flips growing, which tells onDraw whether to grow the
 * arc's head or pull in its tail. globalAngleOffset moves on after each shrink, so one phase ends
 * where the next begins.
 */
package com.eldanex.live.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Endless circular progress: an arc that turns around the circle (the global angle) while it grows
 * to nearly a full circle and shrinks back (the sweep angle). Two animators drive the angles
 * through GlobalAngleProperty and SweepAngleProperty while the view is attached.
 */
public class CircularProgressView extends View {
    /**
     * Shortest arc drawn: onDraw adds it while growing and takes it away while shrinking, so the
     * arc spans between 30 and 330 degrees.
     */
    private static final float MIN_SWEEP = 30f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float currentGlobalAngle;
    private float currentSweepAngle;
    private float globalAngleOffset;
    private boolean growing = true;
    private ObjectAnimator globalAnimator;
    private ObjectAnimator sweepAnimator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke, converted to pixels through the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public void setCurrentGlobalAngle(float angle) {
        currentGlobalAngle = angle;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float angle) {
        currentSweepAngle = angle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // New animators are built on each attach, so a reattached view restarts them; the global
        // turn takes 2 s per full circle at constant speed.
        globalAnimator = ObjectAnimator.ofFloat(this, new GlobalAngleProperty(this, Float.class, "angle"), 360f);
        globalAnimator.setInterpolator(new LinearInterpolator());
        globalAnimator.setDuration(2000);
        globalAnimator.setRepeatMode(ValueAnimator.RESTART);
        globalAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The sweep animator ends at 360 - 2 * 30 = 300 degrees every 700 ms and slows down as it
        // ends.
        sweepAnimator = ObjectAnimator.ofFloat(this, new SweepAngleProperty(this, Float.class, "arc"), 360f - MIN_SWEEP * 2);
        sweepAnimator.setInterpolator(new DecelerateInterpolator());
        sweepAnimator.setDuration(700);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each round alternates between growing the arc's head and pulling in its tail;
                // after a shrink the start moves on so the arc does not jump back.
                growing = !growing;
                // When a shrink ends, the arc covers [s+300, s+330]. Adding 60 to the offset moves
                // the next growth's start to s-60, which is the same angle as s+300, so the arc
                // continues without a jump. The modulo keeps the offset below 360.
                if (growing) {
                    globalAngleOffset = (globalAngleOffset + MIN_SWEEP * 2) % 360;
                }
            }
        });
        globalAnimator.start();
        sweepAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (globalAnimator != null) {
            // Cancelling stops the infinite animators from invalidating a view that is no longer
            // attached.
            globalAnimator.cancel();
        }
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc sits in the largest centred square, inset by half the stroke plus one pixel so
        // the stroke is not clipped. With w=100, h=60 and a 6 px stroke, the bounds are (24, 4,
        // 76, 56).
        float inset = paint.getStrokeWidth() / 2 + 1;
        float size = Math.min(w, h);
        float left = (w - size) / 2, top = (h - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = currentGlobalAngle - globalAngleOffset;
        float sweep = currentSweepAngle;
        if (growing) {
            sweep += MIN_SWEEP;
        } else {
            // While shrinking, the start moves forward by the animated angle and the length falls
            // from 330 to 30, so the tail is pulled in while the head stays put.
            start += sweep;
            sweep = 360 - sweep - MIN_SWEEP;
        }
        canvas.drawArc(bounds, start, sweep, false, paint);
    }
}
