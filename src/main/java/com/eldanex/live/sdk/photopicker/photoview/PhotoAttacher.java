package com.eldanex.live.sdk.photopicker.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView. The photo is first fitted into the view and centred (the base
 * matrix); pinching, double tapping (PhotoTapListener: medium, then maximum, then back to minimum
 * scale) and dragging change a second matrix applied on top. The photo never leaves a gap at an
 * edge it covers; while it rests at an edge, a drag towards that edge is left to the parent, so a
 * pager of photos can still be swiped.
 */
public class PhotoAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    private static final int ZOOM_DURATION = 200;

    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    public interface OnOutsidePhotoTapListener {
        void onOutsidePhotoTap(ImageView view);
    }

    final ImageView imageView;
    View.OnClickListener onClickListener;
    View.OnLongClickListener onLongClickListener;
    OnPhotoTapListener photoTapListener;
    OnOutsidePhotoTapListener outsidePhotoTapListener;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    drag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoAttacher.this.imageView);
                }
            }
        });
        gestureDetector.setOnDoubleTapListener(new PhotoTapListener(this));
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.5f || factor > 1f)) {
                            suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            checkAndDisplay();
                        }
                        return true;
                    }
                });
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMediumScale() {
        return MID_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /**
     * The zoom on top of the fitted photo; 1 is the photo fitted into the view.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to a scale around a point of the view, animated or at once.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (animate) {
            imageView.post(new ZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplay();
        }
    }

    /**
     * Where the photo is shown, in view coordinates; null without a photo.
     */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix drawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Fits the current photo into the view again and drops any zoom.
     */
    void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        imageView.setImageMatrix(drawMatrix());
    }

    private void drag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplay();
        RectF rect = getDisplayRect();
        ViewParent parent = imageView.getParent();
        if (rect != null && parent != null) {
            boolean atLeft = rect.left >= -0.5f;
            boolean atRight = rect.right <= imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight() + 0.5f;
            if ((atLeft && dx > 0) || (atRight && dx < 0)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * Keeps the photo centred along an axis it does not fill, and its edges on the view's edges
     * along an axis it overfills.
     */
    private void checkAndDisplay() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0, dy = 0;
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScale() < MIN_SCALE) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        v.post(new ZoomRunnable(getScale(), MIN_SCALE, rect.centerX(), rect.centerY()));
                    }
                }
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    private class ZoomRunnable implements Runnable {
        final float from, to, focalX, focalY;
        final long start = System.currentTimeMillis();

        ZoomRunnable(float from, float to, float focalX, float focalY) {
            this.from = from;
            this.to = to;
            this.focalX = focalX;
            this.focalY = focalY;
        }

        @Override
        public void run() {
            float t = Math.min(1f, (System.currentTimeMillis() - start) / (float) ZOOM_DURATION);
            float target = from + (to - from) * interpolator.getInterpolation(t);
            float factor = target / getScale();
            suppMatrix.postScale(factor, factor, focalX, focalY);
            checkAndDisplay();
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }
}
