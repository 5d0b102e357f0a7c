/*
 * Base for parsers used on the JsonResponseHandler path. convert casts its input to a JSONObject
 * and passes it to parse, which hands this parser to an ApiResultHandler and returns the parser
 * itself. Subclasses supply readFields, and the protected getters wrap JsonUtils lookups so
 * subclasses read keys in one way.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.http.handler.JsonResponseHandler;
import com.eldanex.live.lib.util.JsonUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.request.ApiResultHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json解析类
 *
 */
public abstract class JsonParser extends JsonResponseHandler {

    public abstract void readFields(JSONObject obj) throws Exception;

    @Override
    public Object convert(Object object) throws Exception {
        // Any input that is not a JSONObject makes this cast throw ClassCastException, which
        // propagates to the caller of convert.
        JSONObject json = (JSONObject) object;
        return parse(json);
    }

    /**
     * Final, so every subclass goes through the same handler; it returns this, so callers get back
     * the same parser object rather than a new one.
     */
    public final Object parse(JSONObject json) throws Exception {
        ApiResultHandler rh = new ApiResultHandler(this);
        rh.handle(json);

        return this;
    }

    protected String getString(JSONObject json, String name) {
        return JsonUtils.getString(json, name, "");
    }

    protected int getInt(JSONObject json, String name) {
        return JsonUtils.getInt(json, name);
    }

    /**
     * Passes -1.0 as the third argument to JsonUtils, as getString passes "", while getInt and
     * getBoolean pass none.
     */
    protected double getDouble(JSONObject json, String name) {
        return JsonUtils.getDouble(json, name, -1.0d);
    }

    protected boolean getBoolean(JSONObject json, String name) {
        return JsonUtils.getBoolean(json, name);
    }

    protected JSONArray getJSONArray(JSONObject json, String name) {
        return JsonUtils.getJSONArray(json, name);
    }

    /**
     * Returns null when array is null or when reading position pos throws, for example an index
     * past the end or a non-object element; the exception is logged and not rethrown, so callers
     * must handle null.
     */
    protected JSONObject getJSONObject(JSONArray array, int pos) {
        JSONObject json = null;
        if (array != null) {
            try {
                json = array.getJSONObject(pos);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return json;
    }
}
