/*
 * Lays out children as a LinearLayout and can be posted as a Runnable, though its run method
 * performs no work.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftContainer extends LinearLayout implements Runnable {
	public GiftContainer(Context context) {
		super(context);
	}

	public GiftContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void run() {

	}

}
