package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.util.NetworkUtils;

class FlyScreenWidthRunnable implements Runnable {
	
	final FlyScreenView flyScreen;
	
	FlyScreenWidthRunnable(FlyScreenView flyScreen) {
		this.flyScreen = flyScreen;
	}
	
	@Override
	public void run() {
		float realWidth =  flyScreen.suffixView.getRight(); // 最大剩余宽度
		float textWidth =flyScreen.msgView.getPaint().measureText(flyScreen.msgView.getText().toString())
				+flyScreen.msgView.getPaddingLeft()+ flyScreen.msgView.getPaddingRight();
		// Never wider than the space left beside the suffix. Example: suffix right 400 px, 17dp = 51 px at
		// 3x density, text 200 px gives min(200, 349) = 200.
		float width = Math.min(textWidth, realWidth - NetworkUtils.dip2px(flyScreen.getContext(), 17.0F));
		flyScreen.msgView.setWidth((int) width);
	}
	
}
