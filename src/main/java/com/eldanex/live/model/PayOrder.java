/*
 * A payment order: the amount is set by the caller, and parse fills only the order number and
 * order info.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class PayOrder extends SimpleResponse {
	public String orderNo;
	public String orderInfo;
	public float amount;

	public PayOrder(float amount) {
		this.amount = amount;
	}
	@Override
	public void parse(JSONObject obj) throws Exception {
		orderNo=getString(obj, "order_no");
		orderInfo=getString(obj, "orderInfo");
	}

}
