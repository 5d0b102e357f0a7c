/*
 * Applies each animated Integer from a ValueAnimator as the pixel width of RoomUsersView's
 * user-count container. Reassigning the layout params requests a new layout at that width, so the
 * container resizes frame by frame; the animator must produce Integer values or the cast fails.
 */
package com.eldanex.live.sdk.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class WidthAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  final RoomUsersView holder;

  WidthAnimationListener(RoomUsersView roomUsersView) {
    this.holder = roomUsersView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    Integer localInteger = (Integer) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = this.holder.usernumContainer.getLayoutParams();
    layoutParams.width = localInteger.intValue();
    this.holder.usernumContainer.setLayoutParams(layoutParams);
  }
}
