/*
 * Empty fromJson without super.fromJson, so parsing sets no fields at all.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class NoopResponseB extends SimpleResponse {
	@Override
	public void fromJson(JSONObject json) throws Exception {

	}
}
