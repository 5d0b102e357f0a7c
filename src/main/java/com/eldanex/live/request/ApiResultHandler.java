/*
 * Unwraps a JSON reply that holds a numeric code. On 0 it fills the supplied JsonParser from the
 * "rs" object; otherwise it stores an error built from the code on that parser.
 */
package com.eldanex.live.request;

import com.eldanex.live.lib.http.handler.ApiErrors;
import com.eldanex.live.lib.http.handler.JsonResponseHandler;
import com.eldanex.live.lib.util.JsonUtils;
import com.eldanex.live.model.JsonParser;

import org.json.JSONObject;

public class ApiResultHandler extends JsonResponseHandler<JSONObject> {
	private JsonParser callback;

	public ApiResultHandler(JsonParser callback) {
		this.callback = callback;
	}

	// returns the filled callback on success, this handler on an error code
	@Override
	public Object parseResponse(JSONObject jsonObject) throws Exception {
		int code = JsonUtils.getInt(jsonObject, "code");
		if (code != 0) {
			// A "msg" field, when present, supplies the error text in place of the default for the
			// code.
			if (jsonObject.has("msg")) {
				callback.setErrorObject(ApiErrors.withMessage
						(code, JsonUtils.getString(jsonObject, "msg")));
			} else {
				callback.setErrorObject(ApiErrors.forCode(code));
			}
		} else {
			JSONObject rs = JsonUtils.getJSONObject(jsonObject, "rs");
			callback.readFields(rs);
			return callback;
		}
		return this;
	}

}
