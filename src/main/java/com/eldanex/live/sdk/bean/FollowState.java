/*
 * Same shape as FollowBean but keyed by uid: the caller fixes the user id at construction and
 * parse fills isFollow from the reply's boolean "result" field.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class FollowState extends BaseResponse {
    /**
     * 关注状态，true为关注状态，false为取消关注状态
     */
    public boolean isFollow;
    /**
     * 用户uid
     */
    public long uid;

    @Override
    public String toString() {
        return "FollowState{" +
                "isFollow=" + isFollow +
                ", uid=" + uid +
                '}';
    }

    public FollowState(long uid) {
        this.uid = uid;
    }

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        // uid stays as given; only isFollow changes on parse.
        isFollow = getBoolean(jsonObj, "result");
    }
}
