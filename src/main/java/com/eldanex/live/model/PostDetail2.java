/*
 * Fills a post's full details from JSON. After base parsing it reads the author's profile and
 * follow state, title, text, audio and images. It then reads position, favourite and like flags
 * with their counts, and circle id, name, colour and creation time. Finally it reads the
 * participant count and a filtered list of top users kept as small maps with userId and
 * headImgSmall.
 */
package com.eldanex.live.model;

import android.text.TextUtils;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.PicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostDetail2 extends BaseResponse {
    // 帖子id
    public long postId = -1;

    //用户id
    public long userId;

    // 是否关注
    public boolean attention = false;

    //用户头像小图
    public String headImgSmall = "";

    //昵称
    public String nickname = "";

    //性别
    public int gender = 0;

    //等级
    public int level = 0;

    //标题
    public String title = "";

    //内容
    public String content = "";

    /**
     * Audio of the post, read from "audioUrl" and "duration".
     */
    public String audioUrl;
    public int duration;

    //图片
    public List<PicBean> picUrls = new ArrayList<>();

    //位置
    public String position = "";

    //收藏
    public boolean favorite;

    //是否赞过
    public boolean liked;

    //赞计数
    public long likeCount = 0;

    //评论计数
    public long replyCount = 0;

    // 评论列表
    public PostCommentList userFavorites = new PostCommentList();

    /**
     * Circle fields are filled from "circleId", "circleName" and "circleColor".
     */
    public long circleId;
    public String circleName;
    public long createTime;

    public String circleColor;

    /**
     * Read from "usersNum", separately from the topUsers array, so it need not match
     * topUsers.size().
     */
    public int usersNum;

    public List<Map<String, String>> topUsers = new ArrayList<>();

    @Override
    public void fromJson(JSONObject json) throws Exception {
        // Base parsing runs before any post field is read.
        super.fromJson(json);
        postId = getLong(json, "postId");
        userId = getLong(json, "userId");
        attention = getBoolean(json, "attention");
        nickname = getString(json, "nickname");
        gender = getInt(json, "gender");
        level = getInt(json, "level");
        headImgSmall = getString(json, "headImgSmall");
        title = getString(json, "title");
        content = getString(json, "content");
        audioUrl = getString(json, "audioUrl");
        duration = getInt(json, "duration");

        JSONArray items = getJSONArray(json, "picUrls");
        // Cleared before the check, so a missing or empty "picUrls" leaves no images from a
        // previous parse.
        picUrls.clear();
        if(items != null && items.length() > 0) {
            for(int i = 0; i < items.length(); i++) {
                JSONObject json1 = getJSONObject(items, i);
                PicBean bean = new PicBean();
                bean.parse(json1);
                picUrls.add(bean);
            }
        }

        position = getString(json, "position");
        // The server keys "isFav" and "isLike" fill favorite and liked.
        favorite = getBoolean(json, "isFav");
        liked = getBoolean(json, "isLike");
        likeCount = getLong(json, "likeCount");
        replyCount = getLong(json, "replyCount");

        circleId = getInt(json, "circleId");
        circleName = getString(json, "circleName");
        createTime = getLong(json, "createTime");
        circleColor = getString(json, "circleColor");

        usersNum = getInt(json, "usersNum");

        // topUsers is cleared only when the key holds an array; otherwise the earlier entries
        // stay.
        items = getJSONArray(json, "topUsers");
        if (items != null) {
            topUsers.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject json1 = getJSONObject(items, i);
                // This local userId shadows the field, which keeps the post author's id.
                long userId = getLong(json1, "userId");
                String img = getString(json1, "headImgSmall");
                // Entries without a positive id or an image are dropped, so {userId: 0} or
                // {userId: 5, headImgSmall: ""} add nothing.
                if (userId > 0 && !TextUtils.isEmpty(img)) {
                    Map<String, String> map = new HashMap<>();
                    // Map values are strings, so an id of 42 is stored as "42".
                    map.put("userId", Long.toString(userId));
                    map.put("headImgSmall", img);
                    topUsers.add(map);
                }
            }
        }

    }
}
