/*
 * Parser with an empty readFields, so parsing adds no fields of its own.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

/**
 * 不带参数的解析器
 *
 */
public class VoidParser extends JsonParser {
    @Override
    public void readFields(JSONObject obj) throws Exception {

    }
}
