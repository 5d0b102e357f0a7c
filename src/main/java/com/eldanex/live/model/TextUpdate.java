/*
 * Reads a timestamp, an update-all flag and a list of strings, joining the strings into one text
 * without calling super.parse.
 */
package com.eldanex.live.model;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class TextUpdate extends BaseResponse {

    public long timestamp;
    public boolean updateAll = false;
    /**
     * Appended to on each parse and not reset, so parsing twice joins both lists.
     */
    public StringBuilder text = new StringBuilder();

    @Override
    public void parse(JSONObject result) throws Exception {
        timestamp = getLong(result, "timestamp");
        // Only the value 1 sets updateAll.
        updateAll = getInt(result, "updateAll") == 1;
        JSONArray array = getJSONArray(result, "list");
        int size = array == null ? 0 : array.length();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String temp = getString(array, i);
                // A CRLF goes before every entry except the first, so ["a","b"] becomes a, CRLF, b
                // with no trailing break.
                if(i > 0){
                    text.append("\r\n");
                }
                text.append(temp);
            }
        }
    }
}
