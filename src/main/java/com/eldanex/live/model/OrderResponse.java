/*
 * Reads orderInfo and "order_no" as strings; super.fromJson is not called, so no base parsing
 * runs.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class OrderResponse extends SimpleResponse {
	
	/** 充值订单 结果 */
	public String orderInfo;
	
	/** 充值订单号 */
	public String orderNo;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		orderInfo = getString(json, "orderInfo");
		orderNo = getString(json, "order_no");
	}

}
