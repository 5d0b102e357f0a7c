/*
 * When each fly-screen animation ends, finds its view through the animation's toString() key,
 * removes it from the fly container and returns it to the message view pool. Entries must be
 * stored under that same string to be found.
 */
package com.eldanex.live.sdk.ui;

import android.view.animation.Animation;

class RoomBaseAnimationListener implements Animation.AnimationListener {

    RoomBaseAnimationListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onAnimationEnd(Animation animation) {
        FlyScreenView flyView = activity.animatingMessages.get(animation.toString());
        activity.flyContainer.removeView(flyView);
        activity.animatingMessages.remove(animation.toString());
        activity.messageViewPool.add(flyView);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    final RoomBaseActivity activity;
}
