/*
 * Pins the activity's content view to the visible window height while that height is reduced, and
 * otherwise puts back the height seen on the first layout pass. attach builds an instance whose
 * constructor registers a LayoutListener on the content view's tree observer. On every global
 * layout the listener records the original height once, then calls resizeContent. The listener
 * holds the only reference to the instance, and it writes contentView, originalHeight and
 * firstLayout directly.
 */
package com.eldanex.live.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardLayoutFixer {
	/**
	 * Starts at 0, so the first resizeContent call with a nonzero visible height always adjusts
	 * the layout params.
	 */
	private int lastVisibleHeight;
	private FrameLayout.LayoutParams contentParams;
	private int statusBarHeight;
	View contentView;
	int originalHeight;
	boolean firstLayout = true;
	/**
	 * Needs setContentView to have run already, so android.R.id.content has a child at index 0.
	 */
	private KeyboardLayoutFixer(Activity activity) {
		this.statusBarHeight = getStatusBarHeight(activity);
		this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
	}
	public static void attach(Activity activity) {
		new KeyboardLayoutFixer(activity);
	}
	/**
	 * Example: root 1920, visible 1000 gives a difference of 920, which is more than 1920/4 = 480.
	 * On API 19+ with a status bar of 60, height becomes 1920 - 920 + 60 = 1060.
	 */
	final void resizeContent() {
		int currentHeight = computeVisibleHeight();
		if (currentHeight != lastVisibleHeight) {
			FrameLayout.LayoutParams contentViewLayoutParams = this.contentParams;
			int heightDifference = contentView.getRootView().getHeight() - currentHeight;
			if (heightDifference > (contentView.getRootView().getHeight() / 4)
					|| heightDifference == 72
					|| heightDifference ==180
					) {
				// The visible frame's top excludes the status bar, so on API 19+ its height is
				// added back.
				if(android.os.Build.VERSION.SDK_INT >= 19){
					contentViewLayoutParams.height = contentView.getRootView().getHeight() - heightDifference+statusBarHeight;
				}else{
					contentViewLayoutParams.height = contentView.getRootView().getHeight() - heightDifference;
				}
			}else{
				// Smaller, non-matching differences restore the height captured by LayoutListener
				// on the first pass.
				contentViewLayoutParams.height = originalHeight;
			}
			this.contentView.requestLayout();
			lastVisibleHeight = currentHeight;
		}
	}
	private int computeVisibleHeight() {
		Rect localRect = new Rect();
		this.contentView.getWindowVisibleDisplayFrame(localRect);
		return localRect.bottom - localRect.top;
	}
	/**
	 * Looks up the platform's status_bar_height dimension by name and converts it to pixels.
	 */
	public static int getStatusBarHeight(Activity activity) {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return activity.getResources().getDimensionPixelSize(resourceId);
	}
}
