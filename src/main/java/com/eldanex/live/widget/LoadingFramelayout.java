/*
 * On inflation with attributes, adds a centered indeterminate ProgressBar drawn with the app's
 * loading animation drawable.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

public class LoadingFramelayout extends FrameLayout {
	private ProgressBar progressBar;

	public LoadingFramelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context);
		// 43 dp is converted to pixels, so the spinner keeps the same physical size on every
		// screen density.
		LayoutParams params = new LayoutParams(
				NetworkUtils.dipToPx(context, 43.0f),
				NetworkUtils.dipToPx(context, 43.0f));
		params.gravity = Gravity.CENTER;
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(
				R.drawable.li_loading_anim));
		addView(progressBar, params);
	}
}
