/*
 * Hides the given EffectTipView by setting it GONE, so it gives up its layout space.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class EffectTipHideRunnable implements Runnable {

	final EffectTipView tipView;
	EffectTipHideRunnable(EffectTipView tipView) {
		this.tipView = tipView;
	}

	@Override
	public void run() {
		tipView.setVisibility(View.GONE);
	}
	
}
