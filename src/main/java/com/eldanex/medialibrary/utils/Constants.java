/*
 * Shared string keys naming stream types, a mix stream ID and the first anchor.
 */
package com.eldanex.medialibrary.utils;

public class Constants {
	public final static String KEY_RTMP = "rtmp";
	public final static String KEY_HLS = "Hls";
	public final static String KEY_MIX_STREAM_ID = "mixStreamID";

	public final static String FIRST_ANCHOR = "first";
}
