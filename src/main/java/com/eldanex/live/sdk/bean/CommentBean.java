/*
 * Maps a comment response of tips, state and msg onto CommentResult through JsonParser, using the
 * whole JSON object.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.upload.JsonParser;

import org.json.JSONObject;

public class CommentBean extends BaseResponse {
    public CommentResult result;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        result = JsonParser.fromJson(json.toString(), CommentResult.class);

    }

    @Override
    protected boolean isRetryable() {
        return false;
    }

    public class CommentResult implements Serializable {
        public String tips;
        public int state;
        public String msg;
    }
}
