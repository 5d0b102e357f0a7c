/*
 * Parses a count of users and a list of top users. After base parsing it reads "code" and
 * "usersNum". Each element of "topUsers" is then kept as a map of its userId and headImgSmall
 * strings, but only when both are usable.
 */
package com.eldanex.live.model;

import android.text.TextUtils;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 顶部用户列表
 */
public class TopUsersResponse extends BaseResponse {
    public int code;
    // 用户总数
    public int usersNum;
    // 用户列表
    public List<Map<String, String>> topUsers = new ArrayList<>();

    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);

        // Read into this class's own public code field from the "code" key.
        code = getInt(json, "code");
        usersNum = getInt(json, "usersNum");

        JSONArray itemArray = getJSONArray(json, "topUsers");
        if(itemArray != null) {
            // Cleared only when "topUsers" is an array, so a missing key keeps earlier entries.
            topUsers.clear();

            for(int i = 0; i < itemArray.length(); i++) {
                JSONObject json1 = getJSONObject(itemArray, i);
                long userId = getLong(json1, "userId");
                String img = getString(json1, "headImgSmall");
                // Skips an element whose id is 0 or less, or whose image is empty; {userId: 7,
                // headImgSmall: "a.png"} is kept, {userId: 0, ...} is not.
                if (userId > 0 && !TextUtils.isEmpty(img)) {
                    // 每个item只有两个字段
                    Map<String, String> map = new HashMap<>();
                    // The id is stored as text, so 7 becomes "7".
                    map.put("userId", Long.toString(userId));
                    map.put("headImgSmall", img);
                    topUsers.add(map);
                }
            }
        }
    }
}
