/*
 * JsonParser reading a WeChat user's nickname, the "headimgurl" key into headImgUrl, and "rmb_amt"
 * as a string amount.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

/**
 * 微信用户信息
 */
public class WxUserInfo extends JsonParser {
    public String nickname;
    public String headImgUrl;
    public String rmbAmt;
    @Override
    public void readFields(JSONObject obj) throws Exception {
        rmbAmt = getString(obj, "rmb_amt");
        headImgUrl = getString(obj, "headimgurl");
        nickname = getString(obj, "nickname");
    }
}
