/*
 * JsonParser that reads a WeChat Pay order's fields, all as strings. The lowercase server keys
 * such as prepayid, noncestr and partnerid map onto camelCase fields, and order_no maps onto
 * orderNo.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

/**
 * 微信的支付订单请求返回结果
 */
public class WxPayOrder extends JsonParser {
    public String prepayId;
    public String orderNo;
    public String sign;
    public String timestamp;
    public String nonceStr;
    public String partnerId;
    public String packageName;
    public String appId;

    @Override
    public void readFields(JSONObject obj) throws Exception {
        prepayId = getString(obj, "prepayid");
        orderNo = getString(obj, "order_no");
        sign = getString(obj, "sign");
        timestamp = getString(obj, "timestamp");
        nonceStr = getString(obj, "noncestr");
        partnerId = getString(obj, "partnerid");
        // package is a Java keyword, so the "package" value is held in packageName.
        packageName = getString(obj, "package");
        appId = getString(obj, "appid");
    }
}
