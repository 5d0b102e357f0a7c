/*
 * Runs when the overlay's fade-out ends: it switches visibility back to the main surface and
 * scales that surface back to full size. Setting the listener to null keeps the show listener,
 * which stays on the view's animator, from firing again.
 */
package com.eldanex.live.sdk.ui.pk;

class HideAnimRunnable implements Runnable {
    final MultiMicOverlay overlay;

    HideAnimRunnable(MultiMicOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.showMain();
        if (overlay.mainSurface != null) {
            overlay.mainSurface.animate()
                    .setDuration((long)overlay.animDuration)
                    .scaleX((float)1)
                    .scaleY((float)1)
                    .setListener(null)
                    .start();
        }

    }


}
