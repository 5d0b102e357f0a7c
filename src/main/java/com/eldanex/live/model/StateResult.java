/*
 * Reads a state code after base parsing and returns false from isCheckResultCode, as AddressList
 * and CardInfo do.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class StateResult extends SimpleResponse {

    public int state;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        this.state = getInt(result, "state");
    }

    @Override
    protected boolean isCheckResultCode() {
        return false;
    }

}
