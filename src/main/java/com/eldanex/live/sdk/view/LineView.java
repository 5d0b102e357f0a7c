/*
 * Draws one white, anti-aliased line, one density-independent pixel wide, between two points. Each
 * setter stores its point and calls invalidate, so onDraw redraws with the new ends. Both points
 * start at 0,0, so nothing is visible until they differ.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one straight line between a start and an end point, given in this view's coordinates.
 */
public class LineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startX, startY, endX, endY;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The stroke width equals the display density, one dp: 3 pixels on a density-3 screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        invalidate();
    }

    public void setEndPoint(float x, float y) {
        endX = x;
        endY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates are relative to this view; parts outside its bounds are clipped.
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
