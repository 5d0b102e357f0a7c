/*
 * A WebView client that sends every navigation through a LiveWebCmdParser it owns. The two setters
 * only forward to that parser, so they must be called before the page navigates for commands to
 * reach a handler. Page start and finish events are only logged.
 */
package com.eldanex.live.sdk.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldanex.live.lib.util.Logger2;

public class BaseWebViewClient extends WebViewClient {
	private LiveWebCmdParser parser = new LiveWebCmdParser();

	public void setWebCmdHandler(WebCmdHandler handler) {
		parser.setLiveWebCmdHandler(handler);
	}

	public void setWebCmdParserListener(WebCmdParseListener listener) {
		parser.setWebCmdParseListener(listener);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger2.debug("BaseWebViewClient", "onPageStarted url=" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger2.debug("BaseWebViewClient", "onPageFinished =" + url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger2.debug("BaseWebViewClient", "shouldOverrideUrlLoading url=" + url);
		// Because the parser gets false for ignoreInvalidCmd, http and https URLs return false and
		// load in this WebView. Command URLs that are recognised return true and are consumed.
		// Everything else falls back to the default decision.
		return (parser != null && parser.handleUrl(url, false)) || super.shouldOverrideUrlLoading(view, url);
	}
}
