/*
 * One page of shop posts. Each list element becomes a ShopItem through ShopItem.parse, and the
 * page counters come from the page object.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class ShopItemPage extends BaseResponse {

    public int totalPage;
    public int curPage;
    public List<ShopItem> items = new ArrayList<ShopItem>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        JSONArray array = getJSONArray(result, "list");
        JSONObject snap;
        ShopItem item;
        if (array != null) {
            // Earlier items are cleared only when a list is present.
            items.clear();
            int size = array.length();
            for (int i = 0; i < size; i++) {
                snap = array.getJSONObject(i);
                item = new ShopItem();
                item.parse(snap);
                items.add(item);
            }
        }

        JSONObject page = getJSONObject(result, "page");
        // Without a page object, totalPage and curPage keep their old values.
        if (page != null) {
            totalPage = getInt(page, "totalpage");
            curPage = getInt(page, "curpage");
        }
    }
}
