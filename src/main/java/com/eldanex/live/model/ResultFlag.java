/*
 * Reads a boolean result flag after base parsing. The two nested subclasses add nothing and differ
 * only by type.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class ResultFlag extends SimpleResponse {
    public boolean result;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        this.result = getBoolean(result, "result");
    }

    public static class ResultTrue extends ResultFlag {
    }

    public static class ResultFalse extends ResultFlag {
    }
}
