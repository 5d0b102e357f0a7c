/*
 * One page of search results. It skips super.parse, reads the page counters, and builds a
 * SearchResult for each element of the list array.
 */
package com.eldanex.live.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class SearchPage extends BaseResponse {

    public int totalPage;
    public int curPage;
    public ArrayList<SearchResult> items;

    @Override
    public void parse(JSONObject result) throws Exception {
        JSONObject page = getJSONObject(result, "page");
        // A missing page object leaves the counters unchanged. curpage is read with 0 passed as
        // the fallback.
        if (page != null) {
            curPage = getInt(page, "curpage", 0);
            totalPage = getInt(page, "totalpage");
        }
        // items is replaced on every parse, so earlier results are dropped, and it is non-null
        // after parse even when there is no list.
        items = new ArrayList<SearchResult>();
        JSONArray array = getJSONArray(result, "list");
        SearchResult item;
        JSONObject json;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                json = array.getJSONObject(i);
                item = new SearchResult(json);
                items.add(item);
            }
        }
    }
}
