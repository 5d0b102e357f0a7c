/*
 * Overrides fromJson with an empty body and skips super.fromJson, so no base parsing runs.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class NoopResponse extends SimpleResponse {
	@Override
	public void fromJson(JSONObject json) throws Exception {

	}
}
