/*
 * Turns each element of the list array into a RoomUserInfo through its constructor, after base
 * parsing.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.sdk.bean.RoomUserInfo;

public class GiftList extends SimpleResponse {
    /**
     * Appended to on each parse and never cleared, so it holds one parse's entries only if parsed
     * once.
     */
    public List<RoomUserInfo> gifts = new ArrayList<RoomUserInfo>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);

        RoomUserInfo contributor;
        JSONArray array = getJSONArray(result, "list");
        if (array != null && array.length() > 0) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                contributor = new RoomUserInfo(getJSONObject(array, i));
                gifts.add(contributor);
            }
        }
    }
}
