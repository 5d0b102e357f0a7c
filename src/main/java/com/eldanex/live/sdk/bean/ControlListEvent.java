/*
 * Parses the response listing a room's admins: after the base fields are read, each object in the
 * "list" array becomes a UserInfo added to list in order.
 */
package com.eldanex.live.sdk.bean;

import java.util.ArrayList;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间管理员列表
 */
public class ControlListEvent extends BaseResponse {

    public ArrayList<UserInfo> list = new ArrayList<UserInfo>();

    @Override
    public void parseJson(JSONObject json) throws Exception {
        super.parseJson(json);
        // A missing "list" key leaves the list empty.
        if (json != null && json.has("list")) {
            JSONArray jsonArray = json.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new UserInfo(jsonArray.getJSONObject(i)));
            }
        }
    }
}
