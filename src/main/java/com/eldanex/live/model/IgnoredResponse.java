/*
 * A response type whose parse reads nothing from the JSON.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class IgnoredResponse extends SimpleResponse{
	@Override
	public void parse(JSONObject obj) throws Exception {

	}
}
