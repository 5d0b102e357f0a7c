/*
 * Stores an enabled flag given at construction and reads "state" as an int, which is -1 until
 * parsed; org.json getInt throws if the key is missing. isCheckResultCode returns false to the
 * base class.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class StateBean extends BaseResponse {
    /** 当前状态 */
    public int state = -1;
    public boolean enabled;

    public StateBean(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        this.state = jsonObject.getInt("state");
    }

    @Override
    protected boolean isCheckResultCode() {
        return false;
    }
}
