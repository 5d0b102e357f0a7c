/*
 * One post summary read from a JSON object after base parsing: author, ids, title, content and
 * creation time. PostPage builds one of these for each element of its list array by calling parse.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class PostItem extends BaseResponse {
    public long userId;
    public int gender;
    public String nickname;
    public int level;
    public String headImgSmall;
    public long postId;
    public String title;
    public String content;
    public long createTime;


    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        userId = getLong(result, "userId");
        gender = getInt(result, "gender");
        nickname = getString(result, "nickname");
        level = getInt(result, "level");
        headImgSmall = getString(result, "headImgSmall");
        postId = getLong(result, "postId");
        title = getString(result, "title");
        content = getString(result, "content");
        createTime = getLong(result, "createTime");
    }
}
