/*
 * When the announcement animation ends, clears isDanmuShowing and empties the announcement
 * container before calling processDanmuQueue. That call therefore runs with the showing flag
 * already off and the container empty.
 */
package com.eldanex.live.sdk.ui;

import android.animation.Animator;

class RoomAnimationEndListener implements Animator.AnimatorListener {

    RoomAnimationEndListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        activity.isDanmuShowing = false;
        activity.announcementContainer.removeAllViews();
        activity.processDanmuQueue();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final RoomActivity activity;
}
