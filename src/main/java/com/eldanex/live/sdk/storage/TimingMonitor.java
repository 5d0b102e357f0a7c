package com.eldanex.live.sdk.storage;

import com.eldanex.live.lib.util.Logger2;

/**
 * TimingMonitor
 * 时间监测.
 */
public class TimingMonitor {
	/**
	 * Timers are static and shared by all callers. Before the first reset, startTime is 0, so
	 * total is the full epoch time.
	 */
	private static String TAG = "LIVE_MONITOR";
	private static long startTime = 0;
	private static long lastTime = 0;
	
	/**
	 * total is ms since the last reset, and used is ms since the previous call. Example: reset at
	 * 1000, then calls at 1120 and 1200 give used 120 and then 80, with total 200.
	 */
	public static void logTiming(String flag, boolean reset) {
		long currentTime = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer(flag);
		if(reset) {
			startTime = currentTime;
			lastTime = currentTime;
			sb.append("||start");
		}
		sb.append("||total:").append(currentTime - startTime).append("ms");
		sb.append("|used:").append(currentTime - lastTime).append("ms");
		lastTime = currentTime;
		Logger2.info(TAG, sb.toString());
		
	}
	
	public static void logTiming(String flag) {
		logTiming(flag, false);
	}
}
