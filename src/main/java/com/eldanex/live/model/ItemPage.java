/*
 * Parses one page of topics: the "page" object gives totalpage and curpage, and each element of
 * "list" is passed to the Topic constructor and added to items.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题表
 */
public class ItemPage extends BaseResponse {
    //总页数
    public int totalPage;

    //当前页数
    public int curPage;

    //话题列表
    public List<Topic> items = new ArrayList<>();

    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);
        JSONObject page = getJSONObject(json, "page");
        if(page != null) {
            totalPage = getInt(page, "totalpage");
            curPage = getInt(page, "curpage");
        }

        JSONArray itemsArray = getJSONArray(json, "list");
        if(itemsArray != null) {
            // items is never cleared, so calling fromJson twice on the same object appends the
            // second page after the first.
            for(int i = 0; i < itemsArray.length(); i++) {
                Topic topic = new Topic(getJSONObject(itemsArray, i));
                items.add(topic);
            }
        }
    }
}
