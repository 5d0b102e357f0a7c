/*
 * Sets the width of RoomUsersView's user-count container to each animated Integer value, so an
 * animator running from 0 to 300 widens it to 300 pixels by the end; values that are not Integer
 * fail the cast.
 */
package com.eldanex.live.sdk.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class WidthAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
  final RoomUsersView holder;

  WidthAnimationUpdater(RoomUsersView paramView) {
    this.holder = paramView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    Integer width = (Integer) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = this.holder.usernumContainer.getLayoutParams();
    layoutParams.width = width;
    this.holder.usernumContainer.setLayoutParams(layoutParams);
  }
}
