/*
 * Draws a bitmap through a Matrix that holds its position, scale and rotation, with text centered
 * in the bitmap's own coordinates so it follows every transform. ACTION_DOWN picks a mode from
 * where the touch lands: delete handle, resize handle, image or outside. ACTION_MOVE then changes
 * the matrix by the step since the last point, and ACTION_UP reports a click when a drag never
 * passed the touch slop. The bitmap's corners mapped through the matrix give the frame and both
 * handles, and the inverse matrix tests hits on the image. applyPropertyModel turns the matrix
 * back into position, scale and rotation for a model.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A sticker: an image placed by a matrix, with a text drawn across its middle. While touchable it
 * can be dragged, and scaled and turned by the handle at its bottom right; the handle at its top
 * left deletes it, and a tap on it is reported as a click. The frame and handles show when the
 * border is enabled (setShowBorder) and the sticker is being edited (setShowEditBorder, set by a
 * touch).
 */
public class TextStickerView extends View {

    public interface TextStickerViewListener {
        void onDelete();

        /**
         * A tap on the image without moving beyond the touch slop.
         */
        void onClick(TextStickerView view);

        void onSelected(TextStickerView view);

        void onUnselected(TextStickerView view);
    }

    /**
     * What the current gesture does; set on ACTION_DOWN, reset on up or cancel.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE_SCALE = 2;

    private final long stickerId;
    /**
     * Returned by getmBubblePropertyModel; this class never writes to it itself.
     */
    private final TextStickerPropertyModel propertyModel = new TextStickerPropertyModel();
    /**
     * Maps bitmap pixels to view coordinates; changed by setMatrix and by touch gestures.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp; a touch within 1.5 times this, 18 dp, hits a handle.
     */
    private final float handleRadius;
    private final int touchSlop;

    private Bitmap bitmap;
    private int imageResId;
    private String text = "";
    private boolean showBorder;
    private boolean showEditBorder;
    private boolean touchable = true;
    private TextStickerViewListener listener;

    private int mode = MODE_NONE;
    /**
     * down is where the gesture began, for the slop test; last is the previous event, for
     * step-by-step changes.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Set once the finger leaves the slop, and stays set for the rest of the gesture.
     */
    private boolean moved;

    /**
     * @param uuid -1 for a sticker not yet saved
     */
    public TextStickerView(Context context, long uuid, long stickerId) {
        super(context);
        this.stickerId = stickerId;
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOperationListener(TextStickerViewListener listener) {
        this.listener = listener;
    }

    public void setImageResource(int resId) {
        imageResId = resId;
        // A failed decode leaves bitmap null, so nothing is drawn and no touch is handled.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public int getImageResourceId() {
        return imageResId;
    }

    public void setText(String text) {
        // Null becomes empty, which draws no text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the caller's matrix do not move the sticker.
        this.matrix.set(matrix);
        invalidate();
    }

    /**
     * A copy of the matrix that places the image.
     */
    public Matrix getViewMatrix() {
        // A copy, so callers cannot move the sticker without setMatrix.
        return new Matrix(matrix);
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setShowEditBorder(boolean show) {
        showEditBorder = show;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public TextStickerPropertyModel getmBubblePropertyModel() {
        return propertyModel;
    }

    /**
     * Writes this sticker's id, text and placement into the model: the position as fractions of
     * the screen's width and height, the scale and the rotation (degrees) of the matrix, and the
     * view's alpha.
     */
    public void applyPropertyModel(TextStickerPropertyModel model) {
        float[] v = new float[9];
        matrix.getValues(v);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The length of the transformed x axis. For scale s turned by θ, MSCALE_X is s·cosθ and
        // MSKEW_Y is s·sinθ, which gives back s. Example: scale 2 at 90 degrees gives 0 and 2, so
        // the scale is 2.
        float scale = (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
        model.setStickerId(stickerId);
        model.setText(text);
        // The translation is the image's top-left corner after the matrix. Example: x 540 on a
        // screen 1080 pixels wide gives 0.5.
        model.setPositionX(v[Matrix.MTRANS_X] / dm.widthPixels);
        model.setPositionY(v[Matrix.MTRANS_Y] / dm.heightPixels);
        model.setScaleX(scale);
        model.setScaleY(scale);
        // atan2 of the same two values gives θ back: 2 and 0 give 90 degrees.
        model.setRotation((float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])));
        model.setAlpha(getAlpha());
    }

    private RectF imageBounds() {
        // Without a bitmap the rectangle is empty, so no point lies inside it.
        return new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
    }

    /**
     * The four corners of the image on screen: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        RectF r = imageBounds();
        // onDraw and onTouchEvent read the top left at indexes 0 and 1, and the bottom right at 4
        // and 5.
        float[] pts = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * The rotate and scale gesture turns around this point.
     */
    private float[] center() {
        RectF r = imageBounds();
        float[] c = {r.centerX(), r.centerY()};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The matrix applies only between save and restore. The frame is drawn afterwards in view
        // coordinates, so its line width and handle size do not grow with the sticker.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if (!TextUtils.isEmpty(text)) {
            // Text starts at a quarter of the bitmap height and shrinks to fit 80% of its width.
            // Example: a 200x100 bitmap gives size 25; text measuring 250 is over the 160 limit
            // and becomes 25·160/250 = 16.
            float size = bitmap.getHeight() / 4f;
            textPaint.setTextSize(size);
            float width = textPaint.measureText(text);
            float maxWidth = bitmap.getWidth() * 0.8f;
            if (width > maxWidth) {
                textPaint.setTextSize(size * maxWidth / width);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent (ascent is negative) puts the
            // text's vertical middle on the bitmap's middle.
            canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
        }
        canvas.restore();
        if (showBorder && showEditBorder) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // Wraps from the last corner back to the first to close the frame.
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], borderPaint);
            }
            // The top-left handle deletes the sticker; the bottom-right one turns and scales it.
            canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
        }
    }

    private boolean inImage(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as scale 0, hits nothing.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return imageBounds().contains(pt[0], pt[1]);
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        // Compares squared distances, so no square root is needed.
        return (x - px) * (x - px) + (y - py) * (y - py) <= radius * radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to the views below.
        if (!touchable || bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // Handles react only while they are drawn.
                boolean handles = showBorder && showEditBorder;
                // Checked before the image, so a touch on the handle over a corner deletes instead
                // of dragging.
                if (handles && near(x, y, p[0], p[1], handleRadius * 1.5f)) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    // Deleting ends the handling here, without setting a mode.
                    return true;
                }
                if (handles && near(x, y, p[4], p[5], handleRadius * 1.5f)) {
                    mode = MODE_ROTATE_SCALE;
                } else if (inImage(x, y)) {
                    mode = MODE_DRAG;
                } else {
                    // A touch outside the sticker takes away the selection of one being edited.
                    if (showEditBorder) {
                        setShowEditBorder(false);
                        if (listener != null) {
                            listener.onUnselected(this);
                        }
                    }
                    // False on ACTION_DOWN means no further events of this gesture arrive here,
                    // and the view behind gets the touch.
                    return false;
                }
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                // A first touch on an unselected sticker selects it and shows the frame.
                if (!showEditBorder) {
                    setShowEditBorder(true);
                    if (listener != null) {
                        listener.onSelected(this);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // Either axis passing the slop from the down point counts as movement.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (mode == MODE_DRAG) {
                    // Moves by the step since the previous event, so each event adds only its own
                    // change.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE_SCALE) {
                    // Scale and angle come from the finger's distance and direction around the
                    // image center, before and after the step. Example: with the center at 0,0,
                    // moving from 100,0 to 0,200 scales by 2 and turns by 90 degrees.
                    float[] c = center();
                    double before = Math.hypot(lastX - c[0], lastY - c[1]);
                    double after = Math.hypot(x - c[0], y - c[1]);
                    // A zero distance would divide by zero or have no direction, so that step is
                    // skipped.
                    if (before > 0 && after > 0) {
                        float scale = (float) (after / before);
                        float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                                - Math.atan2(lastY - c[1], lastX - c[0]));
                        // Both changes pivot on the center, so the center stays in place.
                        matrix.postScale(scale, scale, c[0], c[1]);
                        matrix.postRotate(angle, c[0], c[1]);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that started on the image can count as a click; a handle touch
                // never does.
                if (mode == MODE_DRAG && !moved && listener != null) {
                    listener.onClick(this);
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }
}
