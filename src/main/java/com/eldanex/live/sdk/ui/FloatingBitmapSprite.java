/*
 * Sprite that grows from zero to full size, drifts at a per-second velocity, bounces horizontally
 * off 0 and maxX, and fades by 60 alpha per second until it deactivates. Each draw call advances
 * this state by the elapsed milliseconds, so callers must pass the real frame delta, and reset
 * returns the sprite to its start point for reuse.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

/**
 * 飘浮位图动画
 */

public class FloatingBitmapSprite {
    public float x;
    public float y;
    public float startX;
    public float startY;
    public int speedX;
    public int speedY;
    public int maxX;
    public int maxY;
    public boolean active;

    private Matrix matrix;
    private float alpha = 255;
    private int alphaStep;
    private float scale;
    private Bitmap bitmap;

    Random random = new Random();
    private float scaleSpeed = 5;

    public FloatingBitmapSprite(float x, float y, int maxX, int maxY) {
        super();
        this.x = x;
        this.startX = x;
        this.y = y;
        this.startY = y;
        this.maxX = maxX;
        this.maxY = maxY;
        matrix = new Matrix();
        alpha = 255;
        alphaStep = -60;
        active = true;
        scale = 0;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.bitmap = mBitmap;
    }

    public void reset(int w, int h) {
        alpha = 255;
        this.x = startX;
        this.y = startY;
        speedX = w;
        speedY = h;
        active = true;
        scale = 0;
    }

    /**
     * Despite its name, this sets the velocity in pixels per second, not the position.
     */
    public void setPosition(int w, int h) {
        speedX = w;
        speedY = h;
    }

    public void draw(Canvas canvas, Bitmap bitmap, Paint paint, int delta) {
        if (!active)
            return;
        float t = delta / 1000.0f;

        // Scale reaches 1 within 0.2 s; a 16 ms frame adds 0.08 to scale and takes 0.96 from
        // alpha.
        scale += Math.min(1, t * scaleSpeed);

        scale = Math.min(scale, 1);

        x += speedX * t;
        y += speedY * t;
        if (x > maxX || x < 0) {
            speedX = -speedX;
        }

        alpha += t * alphaStep;
        if (alpha <= 0) {
            active = false;
            return;
        }

        paint.setAlpha((int) alpha);

        // Uses the bitmap from setmBitmap, not the argument, scaled about its centre.
        matrix.setScale(scale, scale, this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2);
        matrix.postTranslate(this.x, this.y);
        canvas.drawBitmap(this.bitmap, matrix, paint);

        paint.setAlpha(0xFF);
    }
}
