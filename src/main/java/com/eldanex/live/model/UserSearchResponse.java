/*
 * Parses user search results: after base parsing, each element of "list" is passed to the
 * UserSearchItem constructor, which reads the user's id, profile, follow state and total. The two
 * nested subclasses share this parsing and differ only in type.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索用户的响应
 */
public class UserSearchResponse extends BaseResponse {
    /**
     * Null until fromJson runs; each call then assigns a fresh list, so no entries carry over.
     */
    public List<UserSearchItem> users;
    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);
        users = new ArrayList<UserSearchItem>();
        JSONArray itemsObj = getJSONArray(json, "list");
        if(itemsObj != null) {
            for(int i = 0; i < itemsObj.length(); i++) {
                JSONObject jsonObject = getJSONObject(itemsObj, i);
                // A null element from getJSONObject is passed into the constructor unchecked.
                UserSearchItem user = new UserSearchItem(jsonObject);
                users.add(user);
            }
        }
    }

    /**
     * Empty subclass; parsing is inherited unchanged.
     */
    public static class UserSearchResult extends UserSearchResponse {}

    public static class UserSearchPage extends UserSearchResponse {}

    public static class UserSearchItem extends BaseResponse {
        //用户id
        public long userId;

        //性别
        public int gender;

        //等级
        public int level;

        //昵称
        public String nickname;

        //用户头像小图
        public String headImgSmall;

        //总数
        public int total;

        //是否关注
        public boolean attention = false;

        /**
         * The constructor reads the fields itself and never calls fromJson, so no base parsing
         * runs for an item.
         */
        public UserSearchItem(JSONObject json) {
            total = getInt(json, "total");
            gender = getInt(json, "gender");
            level = getInt(json, "level");
            nickname = getString(json, "nickname");
            attention = getBoolean(json, "attention");
            userId = getLong(json, "userId");
            headImgSmall = getString(json, "headImgSmall");
        }
    }
}
