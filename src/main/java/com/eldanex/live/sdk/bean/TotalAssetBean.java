/*
 * Carries the user id given at construction and, after the base parse, the ints under "total_bean"
 * and "total_money" as totalBean and totalMoney.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class TotalAssetBean extends BaseResponse {

    public long userId;

    public TotalAssetBean(long userId) {
        this.userId = userId;
    }

    public int totalBean;
    public int totalMoney;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        super.parse(jsonObject);

        totalBean = getInt(jsonObject, "total_bean");
        totalMoney = getInt(jsonObject, "total_money");
    }
}
