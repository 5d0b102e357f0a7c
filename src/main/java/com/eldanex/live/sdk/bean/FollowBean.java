/*
 * Pairs a target user id, set by the caller before the request, with the boolean "result" field
 * that parse reads from the reply into isFollow.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class FollowBean extends BaseResponse {
    /**
     * 关注目标用户id
     */
    public long targetUid;
    /**
     * 关注状态，true为关注状态，false为取消关注状态
     */
    public boolean isFollow;

    /**
     * targetUid is never read from the reply, so the caller must supply it to know which user the
     * result refers to.
     */
    public FollowBean(long targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        return "Follow{" +
                "targetUid=" + targetUid +
                ", isFollow=" + isFollow +
                '}';
    }

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        isFollow = getBoolean(jsonObj, "result");
    }
}
