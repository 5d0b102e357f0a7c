/*
 * A response with no fields of its own, so parse only runs the base parsing.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class PlainResult extends SimpleResponse {
    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
    }
}
