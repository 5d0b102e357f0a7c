/*
 * Keeps the camera given to setCamera and starts its preview right away if the surface is already
 * valid, or otherwise in surfaceCreated, so whichever comes second starts it. Losing the surface
 * stops the preview but keeps the camera, so a new surface starts it again. Every touch is
 * consumed, and each finger lift asks the camera to autofocus with a FocusCallback.
 */
package com.eldanex.live.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldanex.live.lib.util.Logger2;

import java.io.IOException;

/**
 * Shows the camera's preview while its surface exists; a tap asks the camera to focus.
 */
public class SquareCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "SquareCameraPreview";
    private Camera camera;

    public SquareCameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * The camera to show, or null once it is released.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        // The preview display needs a created surface; until there is one, surfaceCreated starts
        // the preview instead.
        if (camera != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger2.logError(TAG, "cannot start preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The camera reference is kept, so a recreated surface restarts the preview through
            // surfaceCreated.
            camera.stopPreview();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && camera != null) {
            try {
                camera.autoFocus(new FocusCallback(this));
            } catch (RuntimeException e) {
                Logger2.logError(TAG, "cannot focus: " + e.getMessage());
            }
            // Passes the tap on as a click, so click listeners and accessibility services see it
            // too.
            performClick();
        }
        // Returning true for ACTION_DOWN as well is what makes the matching ACTION_UP arrive at
        // this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
