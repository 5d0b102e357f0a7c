/*
 * Reloads the page on every resume when a command listener is set and its type is 4.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.ui.web.WebViewActivity;

public class AQWebViewActivity extends WebViewActivity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		if (cmdListener != null && cmdListener.type == 4) {
			webView.reload();
		}
	}
}
