/*
 * Full details of one post, built from a JSON object by the second constructor: author data,
 * counts, circle data and pictures. Each element of picUrls becomes a PicBean, and its picUrl is
 * also added to pictureUrls, so both lists match in length and order. The no-argument constructor
 * leaves both lists null.
 */
package com.eldanex.live.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.PicBean;

public class PostDetail extends BaseResponse {
    public long postId;
    public long userId;
    public int gender;
    public int level;
    public String nickname;
    public String headImgSmall;
    public String title;
    public String content;
    public String audioUrl;
    public int duration;
    public int replyCount;
    public int likeCount;
    /**
     * Not read from JSON; both constructors set it to false.
     */
    public boolean isSelected;
    public boolean isLike;
    public int circleId;
    public String circleName;
    public long createTime;
    public String circleColor;
    public String position;
    public ArrayList<String> pictureUrls;

    public ArrayList<PicBean> pictures;

    public PostDetail() {
        isSelected = false;
    }

    /**
     * Does not go through parse; each field is read straight from the given object.
     */
    public PostDetail(JSONObject json) throws Exception {
        isSelected = false;
        postId = getLong(json, "postId");
        userId = getLong(json, "userId");
        gender = getInt(json, "gender");
        level = getInt(json, "level");
        nickname = getString(json, "nickname");
        headImgSmall = getString(json, "headImgSmall");
        title = getString(json, "title");
        content = getString(json, "content");
        audioUrl = getString(json, "audioUrl");
        duration = getInt(json, "duration");
        replyCount = getInt(json, "replyCount");
        likeCount = getInt(json, "likeCount");
        circleId = getInt(json, "circleId");
        circleName = getString(json, "circleName");
        isLike = getBoolean(json, "isLike");
        createTime = getLong(json, "createTime");
        circleColor = getString(json, "circleColor");
        position = getString(json, "position");
        // Both lists are created before the array check, so after this constructor they can be
        // empty but never null.
        pictures = new ArrayList<>();
        pictureUrls = new ArrayList<>();
        JSONArray array = getJSONArray(json, "picUrls");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                PicBean pic = new PicBean();
                pic.parse(getJSONObject(array, i));
                pictures.add(pic);
                // Keeps the plain URL list in step with pictures, one URL per parsed PicBean.
                pictureUrls.add(pic.picUrl);
            }
        }

    }
}
