/*
 * One search hit, built from JSON in the constructor. The nickname is trimmed and falls back to
 * the uid as text when it is blank. Each servers element becomes a ServerAddressBean with host and
 * port. The first csservers entry then adds its id, host and port to the last bean built. The
 * whole JSON object is logged at the end.
 */
package com.eldanex.live.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.ServerAddressBean;

public class SearchResult extends SimpleResponse {

    public long uid;
    public int level;
    public String nickname;
    public String description;
    public int gender;
    public String headImgSmall;
    public int follower;
    public int weight;
    /**
     * 0表示关注，1表示群
     */
    public int type;
    /**
     * 群id
     */
    public int rid;
    /**
     * 在坐席上
     */
    public boolean isMic;
    /**
     * true,关注了
     */
    public boolean isFollow;
    /**
     * Points to the last ServerAddressBean added to servers, or stays null when servers is missing
     * or empty.
     */
    public ServerAddressBean chatServer;
    public ArrayList<ServerAddressBean> servers;

    public SearchResult() {
    }

    public SearchResult(JSONObject json) {
        uid = getLong(json, "uid");
        nickname = getString(json, "nickname");
        description = getString(json, "description");
        gender = getInt(json, "gender");
        headImgSmall = getString(json, "headImgSmall");
        level = getInt(json, "level");
        follower = getInt(json, "follower");
        isMic = getBoolean(json, "isMic");
        isFollow = getBoolean(json, "isFollow");
        weight = getInt(json, "weight");
        type = getInt(json, "type");

        rid = getInt(json, "rid");
        if (nickname != null) {
            nickname = nickname.trim();
        }
        // For example, a nickname of only spaces trims to empty, so a uid of 123 gives the
        // nickname "123".
        if (TextUtils.isEmpty(nickname)) {
            nickname = String.valueOf(uid);
        }

        servers = new ArrayList<ServerAddressBean>();
        JSONArray array = getJSONArray(json, "servers");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                chatServer = new ServerAddressBean();
                JSONObject item = getJSONObject(array, i);
                chatServer.host = getString(item, "host");
                chatServer.port = getInt(item, "port");
                servers.add(chatServer);
            }
        }
        array = getJSONArray(json, "csservers");
        if (array != null && array.length() > 0) {

            // With no servers there is no bean to extend, so csservers is skipped.
            if (chatServer != null) {
                try {
                    chatServer.csId = getJSONObject(array, 0).getInt("csid");
                    chatServer.csHost = getJSONObject(array, 0).getString("cshost");
                    chatServer.csPort = getJSONObject(array, 0).getInt("csport");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        Logger2.info("SearchResult", "json:" + json.toString());
    }
}
