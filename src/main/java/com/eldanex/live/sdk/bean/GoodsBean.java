/*
 * Reads a goods entry straight from JSON in its constructor, using BaseResponse's getters for id,
 * name, duration, price and a string array of description lines.
 */
package com.eldanex.live.sdk.bean;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsBean extends BaseResponse {
    public int goodId;
    public String name;
    public int duration;
    public int price;
    public List<String> desc = new ArrayList<String>();

    public GoodsBean(JSONObject json) {
        goodId = getInt(json, "goodId");
        name = getString(json, "name");
        duration = getInt(json, "duration");
        price = getInt(json, "price");
        JSONArray descJson = getJSONArray(json, "desc");
        // Without a desc array the list stays empty rather than null.
        if (descJson != null) {
            for (int i = 0; i < descJson.length(); i++) {
                desc.add(getString(descJson, i));
            }
        }

    }
}
