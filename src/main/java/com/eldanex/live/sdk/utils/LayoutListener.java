/*
 * Forwards each global layout pass to KeyboardLayoutFixer, first capturing the content view's
 * height once as the restore value.
 */
package com.eldanex.live.sdk.utils;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final KeyboardLayoutFixer owner;
	LayoutListener(KeyboardLayoutFixer owner) {
		this.owner = owner;
	}
	@Override
	public void onGlobalLayout() {
		if(owner.firstLayout){
			owner.originalHeight = owner.contentView.getHeight();
			owner.firstLayout = false;
		}
		this.owner.resizeContent();
	}
}
