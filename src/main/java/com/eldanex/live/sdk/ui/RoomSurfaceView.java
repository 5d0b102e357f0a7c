package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * Surface drawn over a room; the room releases it when it pauses.
 */
public class RoomSurfaceView extends SurfaceView {

    public RoomSurfaceView(Context context) {
        super(context);
    }

    /**
     * Lets go of the surface's buffers; the system makes a new surface when the view shows again.
     */
    public void release() {
        Surface surface = getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            surface.release();
        }
    }
}
