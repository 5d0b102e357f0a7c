/*
 * One bean transaction built directly from a JSON object in the constructor, with its numeric type
 * turned into a display name.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class BeanRecord extends BaseResponse {
    public long date;
    public long bean;
    public String typeName;

    public BeanRecord(JSONObject json) {
        this.date = getLong(json, "date");
        this.bean = getLong(json, "bean");
        int type = getInt(json, "type");
        // Codes 1 and 0 have their own names, and every other code falls to the last branch.
        if (type == 1) {
            this.typeName = "Google Wallet";
        } else if (type == 0) {
            this.typeName = "Bluepay recharge";
        } else {
            this.typeName = "Apple recharge";
        }
    }
}
