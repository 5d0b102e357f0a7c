/*
 * Parses a response with an isBye flag plus tid and uid ids, running the base class parse first
 * and then reading each field by its key.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class ByeResultBean extends BaseResponse{
    public boolean isBye;
    public long tid;
    public long uid;
    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        super.parse(jsonObject);
        isBye = getBoolean(jsonObject, "isBye");
        tid = getLong(jsonObject, "tid");
        uid = getLong(jsonObject, "uid");

    }

}
