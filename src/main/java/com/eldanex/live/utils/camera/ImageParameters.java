package com.eldanex.live.utils.camera;

/**
 * Size of the camera screen's preview area: whether it is taller than wide, and the side of the
 * square it is cut to.
 */
public class ImageParameters {
    private final int width;
    private final int height;

    public ImageParameters(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isPortrait() {
        return height >= width;
    }

    /**
     * The square's side: the shorter of the two sides.
     */
    public int getTargetSize() {
        return Math.min(width, height);
    }
}
