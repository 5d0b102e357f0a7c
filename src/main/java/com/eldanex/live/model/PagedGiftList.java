/*
 * One page of RoomUserInfo entries with page counters, built from page and list after base
 * parsing.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.sdk.bean.RoomUserInfo;

public class PagedGiftList extends SimpleResponse {

    public int totalPage;
    public int curPage;
    /**
     * Appended to on each parse without being cleared first.
     */
    public List<RoomUserInfo> gifts = new ArrayList<RoomUserInfo>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        // The page counters are read before the list, from lowercase totalpage and curpage.
        JSONObject page = getJSONObject(result, "page");
        totalPage = getInt(page, "totalpage");
        curPage = getInt(page, "curpage");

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
