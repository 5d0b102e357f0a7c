package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;

/**
 * Hands the number's scale animation events on to the listener set on the view
 * (setSimpleAnimatorListener), read at each event, so a listener set later is used too.
 */
class GiftNumberAnimatorListener implements Animator.AnimatorListener {
	final GiftNumberView2 view;

	GiftNumberAnimatorListener(GiftNumberView2 view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (view.simpleAnimatorListener != null) {
			view.simpleAnimatorListener.onAnimationStart(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (view.simpleAnimatorListener != null) {
			view.simpleAnimatorListener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (view.simpleAnimatorListener != null) {
			view.simpleAnimatorListener.onAnimationCancel(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (view.simpleAnimatorListener != null) {
			view.simpleAnimatorListener.onAnimationRepeat(animation);
		}
	}
}
