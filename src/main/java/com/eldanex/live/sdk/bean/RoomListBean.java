/*
 * Keeps only the first room of the list array as roomInfo. An empty list leaves it null, and a
 * missing list makes getJSONArray throw. isRefresh is the flag passed to the constructor.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class RoomListBean extends BaseResponse {
    public RoomInfoBean roomInfo;

    public boolean isRefresh;

    public RoomListBean(boolean refresh) {
        super();
        this.isRefresh = refresh;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        super.parseJson(json);
        JSONArray array = json.getJSONArray("list");
        if (array.length() > 0) {
            roomInfo = new RoomInfoBean(array.getJSONObject(0));
        }
    }
}
