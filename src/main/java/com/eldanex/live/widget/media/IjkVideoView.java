/*
 * Passes the surface's life cycle and the view's detach on to the VideoPlayerController set
 * through setController, which VideoPlayerController.setVideoView calls. Until a controller is
 * set, every callback does nothing. Size changes are not passed on.
 */
package com.eldanex.live.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface showing the video of a VideoPlayerController. Losing the surface pauses playback, getting
 * it back resumes it, and leaving the window stops it.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private VideoPlayerController controller;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    void setController(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (controller != null) {
            controller.onSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (controller != null) {
            controller.onSurfaceDestroyed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller stops and releases its player before the view detaches, so playback does
        // not go on behind a view that is gone.
        if (controller != null) {
            controller.stopPlayer();
        }
        super.onDetachedFromWindow();
    }
}
