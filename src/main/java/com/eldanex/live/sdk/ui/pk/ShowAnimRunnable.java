/*
 * Runs when the main surface's shrink ends: it shows the PK window and fades surface 1 from
 * transparent to opaque. The animator is built on the first run and then reused, so it keeps the
 * duration from that time.
 */
package com.eldanex.live.sdk.ui.pk;

import android.animation.ObjectAnimator;
import android.view.View;

class ShowAnimRunnable implements Runnable {
    final MultiMicOverlay overlay;

    ShowAnimRunnable(MultiMicOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.show();
        View surface = overlay.views.surfaces[1];
        if (overlay.showAnimator == null) {
            overlay.showAnimator = ObjectAnimator.ofFloat(surface, "alpha", new float[]{(float)0, (float)1})
                    .setDuration((long)overlay.animDuration);

        }

        overlay.showAnimator.start();
    }

}
