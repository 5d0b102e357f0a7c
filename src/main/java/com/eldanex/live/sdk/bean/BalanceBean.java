/*
 * Parses a balance response, reading both amounts as longs and keeping them as decimal strings,
 * then pushes them into the LiveSdkManager singleton, so parsing also updates shared SDK state.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.LiveSdkManager;

import org.json.JSONObject;

/**
 * 余额
 */
public class BalanceBean extends BaseResponse {
	public String moneyBalance;//  币余额
	public String beanBalance;//  豆余额

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		moneyBalance = getLong(jsonObject,"money_Balance") + "";
		beanBalance = getLong(jsonObject,"bean_Balance") + "";
		LiveSdkManager.getInstance().setCoin(moneyBalance);
		LiveSdkManager.getInstance().setBean(beanBalance);
	}
}
