/*
 * Maps a topic publish response of tips, state, msg and the new post's id through JsonParser,
 * using the whole JSON object.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.upload.JsonParser;

import org.json.JSONObject;

public class TopicPublishBean extends BaseResponse {
    public PublishBean publishBean;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        publishBean = JsonParser.fromJson(json.toString(), PublishBean.class);

    }

    @Override
    protected boolean isRetryable() {
        return false;
    }

    public class PublishBean implements Serializable {
        public String tips;
        public int state;
        public String msg;
        public Topic content;
    }

    /**
     * Nested under content, carrying only the post id.
     */
    public class Topic implements Serializable {
        public int postId;
    }

}
