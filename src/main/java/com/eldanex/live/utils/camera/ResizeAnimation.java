/*
 * Animates a view's height (portrait) or width (otherwise) from its current size to the target
 * size in ImageParameters. It does this by rewriting that layout parameter and requesting layout
 * on every frame.
 */
package com.eldanex.live.utils.camera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 给square view添加动画
 *
 */
public class ResizeAnimation extends Animation {
    final int startSize;

    final int endSize;

    final View view;

    final boolean isHeight;

    public ResizeAnimation(View view, ImageParameters params) {
        isHeight = params.isPortrait();

        this.view = view;

        // The start size is read when the animation is constructed, so a view that has not been
        // laid out yet starts from 0.
        startSize = isHeight ? this.view.getHeight() : this.view.getWidth();

        endSize = params.getTargetSize();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear interpolation truncated to int: going from 400 to 600 at time 0.25 gives 450.
        final int newSize =
                (int) (startSize + (endSize - startSize) * interpolatedTime);
        if (isHeight) {
            view.getLayoutParams().height = newSize;
        } else {
            view.getLayoutParams().width = newSize;
        }

        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
