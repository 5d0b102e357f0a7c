/*
 * Loading dialog that back press and outside touches cannot close, shown on a transparent
 * background with no dimming; its own layout is set when it is created.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.eldanex.live.R;

public class LoadingDialog extends com.eldanex.live.lib.widget.ui.LoadingDialog {

	public LoadingDialog(Context context) {
		super(context);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setTransparentBackground(true);
		setDimBehind(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog_layout);
	}
}
