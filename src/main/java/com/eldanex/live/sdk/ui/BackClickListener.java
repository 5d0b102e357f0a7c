/*
 * Click handler that performs back navigation when its context is an Activity that is not already
 * finishing; any other context makes the click a no-op.
 */
package com.eldanex.live.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BigPicActivity.PhotoCheckAdapter adapter;
	final Context context;

	BackClickListener(BigPicActivity.PhotoCheckAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			((Activity) context).onBackPressed();
		}
	}
}
