package com.eldanex.live.lib.util;

import com.eldanex.live.lib.http.util.JsonUtil;

import org.json.JSONObject;

/**
 * JsonUtil under the name its callers use (getString, getInt, getBoolean, getJSONObject,
 * getJSONArray are JsonUtil's), with the double reader it lacks.
 */
public class JsonUtils extends JsonUtil {

    /**
     * A missing, null or unreadable value gives defValue.
     */
    public static double getDouble(JSONObject object, String key, double defValue) {
        if (object == null || object.isNull(key)) {
            return defValue;
        }
        try {
            return object.getDouble(key);
        } catch (Exception e) {
            return defValue;
        }
    }
}
