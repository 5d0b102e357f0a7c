/*
 * Parses a page of gift records exactly as GiftRecordList does: paging numbers come from "page",
 * and each "list" element becomes a GiftRecord.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物赠送记录
 */
public class GiftRecordPage extends BaseResponse {
    // 总页数
    public int totalPage;

    //当前页
    public int curPage;

    public List<GiftRecord> records = new ArrayList<>();
    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);

        JSONObject pageObj = getJSONObject(json, "page");
        if(pageObj != null) {
            totalPage = getInt(pageObj, "totalpage");
            curPage = getInt(pageObj, "curpage");
        }

        // Always cleared first, so the list holds only this response's records; a null "list"
        // simply skips the loop.
        records.clear();
        JSONArray items = getJSONArray(json, "list");
        for(int i = 0; items != null && i < items.length(); i++) {
            GiftRecord r = new GiftRecord();
            r.fromJson(getJSONObject(items, i));
            records.add(r);
        }
    }
}
