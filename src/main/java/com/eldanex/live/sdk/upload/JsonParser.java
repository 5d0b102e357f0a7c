/*
 * Shared Gson wrapper: fromJson maps a JSON string onto the given class and returns null instead
 * of throwing when parsing fails.
 */
package com.eldanex.live.sdk.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonParser {

    private static Gson gson = new GsonBuilder().create();

    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
