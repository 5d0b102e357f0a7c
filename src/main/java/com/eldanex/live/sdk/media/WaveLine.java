/*
 * Draws 19 thin vertical bars whose heights are mirror images around the middle one. While
 * animating, the bars jitter randomly around an amplitude set by callers. startAnimation leaves
 * idle and posts a starter runnable 350 ms later. stopAnimation returns to idle, where each bar
 * draws at a fixed base height. For each bar in onDraw, computeBarScale writes the shared
 * randomRange and offset fields, and the same loop pass reads them back.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

import java.util.Random;

/**
 * 波形视图
 */
public class WaveLine extends View {

    private final String tag = getClass().getSimpleName();

    /**
     * 波形条形数目
     */
    private final int BAR_COUNT = 19;

    private final float maxHeight = 140f;
 
    private Paint paint;

    private Random random;

    private RectF barRect;

    private int spacingPx;

    /**
     * amplitude of random
     */
    int randomRange = 1;

    /**
     * amplitude
     */
    float amplitude;

    /**
     * offset
     */
    private int offset;

    /**
     * Carries over between draws. The right-hand bars raise it by 2 each and reset it when it
     * reaches 18, so every draw walks the same 2 to 18 sequence.
     */
    private int cycle = 0;

    private boolean idle = true;

    /**
     * 波形颜色
     */
    private int color;

    /**
     * 动画线程
     */
    Thread animThread;

    /**
     * if is recording
     */
    boolean recording;

    private Handler handler = new Handler();

    public WaveLine(Context context) {
        super(context);
        initPaint();
    }

    public WaveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveLine);
        // Reads the first styleable attribute as the bar colour. It defaults to -1, which is
        // opaque white.
        color = a.getColor(0, -1);
        a.recycle();
        initPaint();
    }

    public WaveLine(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Despite its name, spacingPx is the width of each bar (0.7 dp in pixels), as used by
        // rectLeft and rectRight below.
        spacingPx = NetworkUtils.dip2px(getContext(), 0.7f);
        paint.setStrokeWidth(0.7f);
        random = new Random();
        barRect = new RectF();
    }

    public void setAmplitude(double amp) {
        amplitude = (float) amp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the float conversion. For example, a width of 200 gives
        // slots 10 px wide, not 10.53.
        float w = getWidth() / BAR_COUNT;
        float h = getHeight();
        // 19 / 2 is 9, so bar 9 is the centre, with 9 bars on each side.
        int middle = Math.round(BAR_COUNT / 2);
        for (int i = 0; i <= BAR_COUNT - 1; i++) {
            double d = computeBarScale(middle, i);
            float value;
            if (idle) {
                value = randomRange + offset;
                // Idle drawing also sets amplitude to 1, so a later animation starts from 1 until
                // setAmplitude is called again.
                amplitude = 1f;
            } else {
                // nextInt needs a positive bound, so a bound of 1 stands in for ranges of 0 or
                // less.
                value = random.nextInt(randomRange <= 0 ? 1 : randomRange) + amplitude + offset;
            }
            // value is a percentage of the view height, centred vertically and scaled by d. For
            // example, value 50 at height 200 gives barH 100, and with d 0.5 the bar spans 75 to
            // 125.
            int barH = (int) ((value / 100f) * h);
            float rectLeft = (w - spacingPx) / 2f + (i * w);
            float rectRight = (w + spacingPx) / 2f + (i * w);
            barRect.setEmpty();
            barRect.set(rectLeft, (float) (h - barH * d) / 2f, rectRight, (float) (h + barH * d) / 2f);
            canvas.drawRect(barRect, paint);
        }
    }

    /**
     * compute bar scale
     *
     * @param center center of bar
     * @param index  current index
     * @return height scale of the bar
     */
    private double computeBarScale(int center, int index) {
        double d;
        // Left bars get offset index × 12 and scale 0.3 or 0.5 by parity. On the right, cycle
        // becomes 2(index − 9), so index − cycle equals 18 − index. Bar i on the right therefore
        // matches bar 18 − i on the left in both offset and scale. For example, bar 10 matches bar
        // 8: offset 96, scale 0.3.
        if (index < center) {
            randomRange = 15;
            d = index % 2 == 0 ? 0.3 : 0.5;
            offset = index * 12;
        } else if (index == center) {
            randomRange = 27;
            offset = 45;
            d = 0.8;
        } else {
            randomRange = 15;
            if (cycle == 18) cycle = 0;
            cycle += 2;
            d = (index - cycle) % 2 == 0 ? 0.3 : 0.5;
            offset = (index - cycle) * 12;
        }
        return d;
    }

    /**
     * 停止波形动画
     */
    public void stopAnimation() {
        // Only flags change here. The bars switch to idle heights on the next draw.
        idle = true;
        recording = false;
    }

    /**
     * 开始波形动画
     */
    public void startAnimation() {
        idle = false;
        recording = true;
        // The animator thread is created but not started here. A WaveLineStarter is posted on this
        // view's handler 350 ms later.
        animThread = new Thread(new WaveLineAnimator(this));
        handler.postDelayed(new WaveLineStarter(this), 350);
    }

}
