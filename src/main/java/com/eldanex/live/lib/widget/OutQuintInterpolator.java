/*
 * Quintic ease-out computing 1 + (t-1)^5; 0 maps to 0, 1 to 1, 0.5 to 0.96875.
 */
package com.eldanex.live.lib.widget;

import android.view.animation.Interpolator;

final class OutQuintInterpolator implements Interpolator {
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
