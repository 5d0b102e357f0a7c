/*
 * Writes debug-level Android log messages under the caller's tag and prefixes each with the
 * logging method's name; both isDebugBuild checks return true, so every call logs.
 */
package com.eldanex.medialibrary.utils;

import android.util.Log;

public class Logger {
	/**
	 * isIM is ignored; the result matches the no-argument form.
	 */
	private static boolean isDebugBuild(boolean isIM) {
		return true;
	}

	private static boolean isDebugBuild() {
		return true;
	}

	public static void dMediaPlayer(String tag, String log) {  
		if (Logger.isDebugBuild()) {
			Log.d(tag, "dMediaPlayer()," + log);
		}
	}

	public static void dRtpMobilePlayer(String tag, String log) {
		if (Logger.isDebugBuild()) {
			Log.d(tag, "dRtpMobilePlayer()," + log);
		}
	}

	public static void dPushStreamLog(String tag, String log) {  
		if (Logger.isDebugBuild(true)) {
			Log.d(tag, "dPushStreamLog()," + log);
		}
	}
}
