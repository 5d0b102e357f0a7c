package com.eldanex.live.lib.net;

import android.text.TextUtils;

import com.eldanex.live.lib.http.handler.ApiErrors;
import com.eldanex.live.lib.http.handler.JsonResponseHandler;
import com.eldanex.live.lib.http.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reply of the API, {"code": 0, "msg": "...", "rs": {...}}, read into the subclass. The base
 * fields, code and msg, are read first; a code other than 0 makes the result an error (unless
 * isCheckResultCode says otherwise) and nothing more is read. Otherwise parseJson gets the whole
 * reply and by default hands it to fromJson, which by default hands the "rs" object (null when
 * absent) to parse: a subclass overrides the step it reads in. The instance itself is the result
 * handed on to the screens.
 */
public class BaseResponse extends JsonResponseHandler<JSONObject> {

    /** The reply's result code; 0 before a reply and on success. */
    private int code;
    /** The reply's message, null when it has none. */
    private String message;

    @Override
    public Object parseResponse(JSONObject response) throws Exception {
        code = JsonUtil.getInt(response, "code", 0);
        message = JsonUtil.getString(response, "msg");
        if (code != 0 && isCheckResultCode()) {
            setErrorObject(TextUtils.isEmpty(message) ? ApiErrors.forCode(code) : ApiErrors.withMessage(code, message));
            return this;
        }
        parseJson(response);
        return this;
    }

    /**
     * Whether a result code other than 0 makes the reply an error.
     */
    protected boolean isCheckResultCode() {
        return true;
    }

    public void parseJson(JSONObject json) throws Exception {
        fromJson(json);
    }

    public void fromJson(JSONObject json) throws Exception {
        parse(JsonUtil.getJSONObject(json, "rs"));
    }

    public void parse(JSONObject json) throws Exception {
    }

    /**
     * The reply's result code, or the error code of a call that got no reply.
     */
    public int getCode() {
        return isError() ? getErrorCode() : code;
    }

    /**
     * The server's message (on an error, the error's message).
     */
    @Override
    public String getMessage() {
        return isError() ? getErrorMessage() : message;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getMessage());
    }

    /**
     * A failed call whose server sent a message for the user.
     */
    public boolean needToast() {
        return isError() && hasErrorMessage();
    }

    protected String getString(JSONObject json, String key) {
        return JsonUtil.getString(json, key);
    }

    protected String getString(JSONObject json, String key, String defaultValue) {
        return JsonUtil.getString(json, key, defaultValue);
    }

    protected int getInt(JSONObject json, String key) {
        return JsonUtil.getInt(json, key);
    }

    protected int getInt(JSONObject json, String key, int defaultValue) {
        return JsonUtil.getInt(json, key, defaultValue);
    }

    protected int optInt(JSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    protected long getLong(JSONObject json, String key) {
        return JsonUtil.getLong(json, key);
    }

    protected long getLong(JSONObject json, String key, long defaultValue) {
        return JsonUtil.getLong(json, key, defaultValue);
    }

    protected boolean getBoolean(JSONObject json, String key) {
        return JsonUtil.getBoolean(json, key);
    }

    /**
     * "" for a null array or a missing element.
     */
    protected String getString(JSONArray array, int index) {
        return JsonUtil.getString(array, index);
    }

    protected JSONObject getJSONObject(JSONObject json, String key) {
        return JsonUtil.getJSONObject(json, key);
    }

    protected JSONArray getJSONArray(JSONObject json, String key) {
        return JsonUtil.getJSONArray(json, key);
    }

    /**
     * Null for a null array or when the element is missing or not an object.
     */
    protected JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
