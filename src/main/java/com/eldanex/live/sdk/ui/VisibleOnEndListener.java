/*
 * Animator listener that shows RoomUsersView's follow button when an animation ends, and ignores
 * start, repeat and cancel. Android's Animator also calls onAnimationEnd after a cancel, so a
 * cancelled run still reveals the button.
 */
package com.eldanex.live.sdk.ui;

import android.animation.Animator;
import android.view.View;

class VisibleOnEndListener implements Animator.AnimatorListener {
  final RoomUsersView holder;

  VisibleOnEndListener(RoomUsersView paramView) {
    this.holder = paramView;
  }

  @Override
  public void onAnimationCancel(Animator arg0) {
  }

  @Override
  public void onAnimationEnd(Animator arg0) {
    this.holder.followButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animator arg0) {
  }

  @Override
  public void onAnimationStart(Animator arg0) {
  }
}
