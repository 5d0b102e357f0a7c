/*
 * Reads one gift's name, image and count after the base class has parsed the object.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class GiftItem extends SimpleResponse {

    public String giftName;
    public String giftImg;
    public int giftNum;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        giftName = getString(result, "giftName");
        giftImg = getString(result, "giftImg");
        giftNum = getInt(result, "giftNum");
    }

}
