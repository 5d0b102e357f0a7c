/*
 * Parses one page of a room listing: banners from "banner", rooms from "list" and paging numbers
 * from "page". Each absent part leaves its field at its initial value, and the nested classes add
 * at most a tag string.
 */
package com.eldanex.live.request;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.JsonUtils;
import com.eldanex.live.model.Banner;
import com.eldanex.live.sdk.bean.RoomInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageListResult extends BaseResponse {
    public int curPage;
    public int totalPage;
    public List<RoomInfoBean> items = new ArrayList<RoomInfoBean>();
    public List<Banner> banners = new ArrayList<>();

    @Override
    public void parse(JSONObject rs) throws Exception {
        // Results are appended to the lists, so parsing twice into one object keeps the earlier
        // entries.
        JSONArray bannersData = getJSONArray(rs, "banner");
        if (bannersData != null) {
            for (int i = 0; i < bannersData.length(); i++) {
                JSONObject stateMsg = bannersData.getJSONObject(i);
                Banner msg = new Banner(stateMsg);
                // only banners flagged as shown are kept
                if (msg.show) {
                    banners.add(msg);
                }
            }
        }

        JSONArray rooms = JsonUtils.getJSONArray(rs, "list");
        if (rooms != null) {
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                RoomInfoBean info = new RoomInfoBean(room);
                items.add(info);
            }
        }
        JSONObject page = getJSONObject(rs,"page");
        if (page != null) {
            // A page object without "curpage" yields 1; with no page object both numbers stay 0.
            curPage = getInt(page, "curpage", 1);
            totalPage = getInt(page, "totalpage");
        }
    }

    public static class EmptyPageList extends PageListResult {

    }

    public static class DefaultPageList extends PageListResult {

    }

    /**
     * Only this variant carries extra state, a tag set at construction.
     */
    public static class TaggedPageList extends PageListResult {
        public String tag;

        public TaggedPageList(String tag) {
            this.tag = tag;
        }
    }
}
