/*
 * Draws one filled, anti-aliased circle of the configured color and radius, centered in the view.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eldanex.live.R;

public class CirecleView extends View {

    private Paint paint;
    private int color;
    private float radius;
    private int viewWidth;
    private int viewHeight;

    /**
     * Reads no attributes, so color and radius keep their field defaults of 0.
     */
    public CirecleView(Context context) {
        super(context);
        initPaint();
    }

    public CirecleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 0 gives the color (white if absent) and index 1 the radius (0 if
        // absent); the array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CirecleView);
        this.color = a.getColor(0, Color.WHITE);
        this.radius = a.getDimension(1, 0);
        a.recycle();
        initPaint();
    }

    public float getRadius() {
        return this.radius;
    }

    /**
     * defStyle is not used; this delegates to the two-argument constructor.
     */
    public CirecleView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);

    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center comes from the last onSizeChanged and uses integer halves, so a 101-pixel
        // width centers at 50.
        int y = viewHeight / 2;
        int x = viewWidth / 2;
        canvas.drawCircle(x, y, radius, paint);
    }

}
