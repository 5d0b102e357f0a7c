/*
 * handleUrl reports whether a URL was consumed, and the handler set here receives the actions it
 * produces.
 */
package com.eldanex.live.sdk.web;

public interface WebCmdParser {
	boolean handleUrl(String url, boolean ignoreInvalidCmd);

	void setLiveWebCmdHandler(WebCmdHandler handler);
}
