/*
 * Reads a page of time records, turning each upTime and downTime pair into a formatted start time
 * and a formatted duration. On the first page it also reads bean and mic totals.
 */
package com.eldanex.live.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.util.TimeUtils;

public class RecordPage extends SimpleResponse {
    public int bean;
    public int mic;

    public int totalPage;
    public int curPage;
    /**
     * Appended to on each parse and not cleared first.
     */
    public ArrayList<TimeRange> records = new ArrayList<TimeRange>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);

        long upTime, duration;
        String startTime, durationTime;
        JSONObject page = getJSONObject(result, "page");
        totalPage = getInt(page, "totalpage");
        curPage = getInt(page, "curpage");
        // Totals are read only when curpage is 0, so later pages leave bean and mic as they were.
        if (curPage == 0) {
            bean = getInt(result, "bean");
            mic = getInt(result, "mic");
        }
        JSONArray array = getJSONArray(result, "list");
        JSONObject json;
        for (int i = 0; array != null && i < array.length(); i++) {
            json = array.getJSONObject(i);
            upTime = getLong(json, "upTime");
            // Duration is downTime minus upTime in the server's units. For example, upTime 1000
            // and downTime 4600 give 3600, which is passed to TimeUtils.formatDuration.
            duration = getLong(json, "downTime") - upTime;

            startTime = TimeUtils.formatTime(upTime);
            durationTime = TimeUtils.formatDuration(duration);

            records.add(new TimeRange(startTime, durationTime));
        }
    }

    public static class TimeRange {
        public String startTime;
        public String duration;

        public TimeRange(String start, String duration) {
            startTime = start;
            this.duration = duration;
        }
    }
}
