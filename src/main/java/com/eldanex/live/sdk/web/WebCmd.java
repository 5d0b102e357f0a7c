/*
 * Holds one parsed command: a type equal to one of the CMD constants and the query parameters from
 * its URL. parseCmd only reads URLs that start with URL_SCHEMA. URLs with URL_SCHEMA2 are never
 * parsed into a WebCmd; handleUrl sends them to the system instead.
 */
package com.eldanex.live.sdk.web;

import com.eldanex.live.lib.http.util.NameValue;

import java.util.List;

public class WebCmd {
	public int type;
	public List<NameValue> params;

	/**
	 * These values are what cmdType returns for the names userinfo through restart, and dispatch
	 * switches on them.
	 */
	public static final int CMD_USER_INFO = 1;
	public static final int CMD_OPEN_ROOM = 2;
	public static final int CMD_CLOSE = 3;
	public static final int CMD_QUESTION_ROOM = 4;
	public static final int CMD_SHARE=5;
	public static final int CMD_SHARE_DIALOG=6;
	public static final int CMD_QUESTION=7;
	public static final int CMD_TOAST = 8;
	public static final int CMD_DIALOG = 9;
	public static final int CMD_CHARGE = 10;
	public static final int CMD_RESTART = 11;

	public static final String URL_SCHEMA = "jufan://";
	public static final String URL_SCHEMA2 = "gofun://";
}
