package com.eldanex.live.sdk.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the narrowing of the header once the anchor is followed: the follow button goes away. A
 * cancelled animation also ends here.
 */
class HideOnEndListener implements Animator.AnimatorListener {
  final RoomUsersView holder;

  HideOnEndListener(RoomUsersView paramView) {
    this.holder = paramView;
  }

  @Override
  public void onAnimationCancel(Animator arg0) {
  }

  @Override
  public void onAnimationEnd(Animator arg0) {
    this.holder.followButton.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animator arg0) {
  }

  @Override
  public void onAnimationStart(Animator arg0) {
  }
}
