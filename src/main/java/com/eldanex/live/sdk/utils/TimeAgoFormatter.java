/*
 * Turns a millisecond timestamp into a relative label built from the view's string resources. The
 * label means just now under a minute, then minutes, then hours under 24. From 24 to 47 hours it
 * means yesterday, then days under 30. Older times are shown as a yyyy-MM-dd date.
 */
package com.eldanex.live.sdk.utils;

import android.view.View;

import com.eldanex.live.R;

import java.text.SimpleDateFormat;

public class TimeAgoFormatter {

	public static String formatRelativeTime(View v, long time) {

		String timeAgo = "";
		long now = System.currentTimeMillis();
		// Whole elapsed minutes, truncated. A timestamp in the future gives a negative value and
		// falls into the first branch.
		int minago = (int) ((now - time) / 1000 / 60);
		if (minago < 1) {
			timeAgo = v.getResources().getString(R.string.li_room_utils_time_just);
		} else if (minago >= 1 && minago < 60) {
			timeAgo = minago + v.getResources().getString(R.string.li_room_utils_time_min);
		} else if (minago >= 60 && minago / 60 < 24) {
			timeAgo = (minago / 60) + v.getResources().getString(R.string.li_room_utils_time_hours);
		} else if (minago / 60 >= 24 && minago / 60 < 48) {
			timeAgo = v.getResources().getString(R.string.li_room_utils_time_yesterday);
		} else if (minago / 60 >= 48 && (minago / 60 / 24) < 30) {
			timeAgo =  (minago / 60 / 24) + v.getResources().getString(R.string.li_room_utils_time_day);
		}else if (minago / 60 / 24 >= 30) {
			// Uses the default locale and time zone.
			timeAgo = new SimpleDateFormat("yyyy-MM-dd").format(time);
		}
		return timeAgo;
	}
}
