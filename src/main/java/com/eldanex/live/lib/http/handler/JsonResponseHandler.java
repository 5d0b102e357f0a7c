package com.eldanex.live.lib.http.handler;

import android.text.TextUtils;

import com.eldanex.live.lib.http.core.ResponseHandler;

import org.json.JSONTokener;

/**
 * A handler whose reply is JSON. The body is read into a JSONObject (or JSONArray) and passed
 * through handle, convert and parseResponse; subclasses override the step they need. It also
 * keeps the error the call ended with, which the screens read from the result.
 */
public class JsonResponseHandler<T> extends ResponseHandler<T> {

    private ApiErrors error;

    @Override
    public Object onResponse(String body) throws Exception {
        return handle(new JSONTokener(body).nextValue());
    }

    @Override
    public Object onFailure(int code, String message) {
        setErrorObject(TextUtils.isEmpty(message) ? ApiErrors.forCode(code) : ApiErrors.withMessage(code, message));
        return this;
    }

    public Object handle(Object json) throws Exception {
        return convert(json);
    }

    @SuppressWarnings("unchecked")
    public Object convert(Object object) throws Exception {
        return parseResponse((T) object);
    }

    /**
     * Returns the result to hand on; by default this handler itself.
     */
    public Object parseResponse(T response) throws Exception {
        return this;
    }

    public void setErrorObject(ApiErrors error) {
        this.error = error;
    }

    public ApiErrors getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return error == null ? 0 : error.code;
    }

    public String getErrorMessage() {
        return error == null ? null : error.message;
    }

    /**
     * The message to show for the result: here the error's.
     */
    public String getMessage() {
        return getErrorMessage();
    }

    public boolean hasErrorMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }
}
