/*
 * Receives each parse result from handleUrl for URLs that are neither web nor gofun, null
 * included, before it is dispatched.
 */
package com.eldanex.live.sdk.web;

public interface WebCmdParseListener {
	void onWebCmd(WebCmd cmd);
}
