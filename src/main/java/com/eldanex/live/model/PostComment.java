/*
 * Reads one comment on a post from JSON. After base parsing it fills the commenter's profile, the
 * profile of the user referred to, the comment's id, type and post, its text, images and audio,
 * then the referenced comment's floor, text, first image and audio. The comment's own floor
 * number, client address, time and author flag come last.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子评论bean
 */
public class PostComment extends BaseResponse {
    //用户id
    public long userId;

    //用户头像小图
    public String headImgSmall;

    //用户id
    public long referUserId;

    //用户昵称
    public String referUsername;

    //被关联评论的 评论等级信息
    public int referLevel;

    //用户性别
    public int referGender;

    //用户头像小图
    public String referHeadImgSmall;

    //评论id
    public long id;

    //评论类型
    public int commentType;

    //评论所在帖子id
    public long postId;

    //音频地址
    public String audioUrl;

    //音频时长
    public int duration;

    //昵称
    public String username = "";

    //性别
    public int gender = 0;

    //等级
    public int level = 0;

    //回贴内容
    public String content = "对对对，就是这样";

    //媒体内容
    public List<PicBean> picUrls = new ArrayList<>();

    //帖子内容
    public String referContent;

    //评论楼层号
    public int referFloorNum = 0;

    //帖子图片
    public String referPicUrl = "";

    /**
     * Audio of the referenced comment, read from "referAudioUrl" and "referAudioDuration".
     */
    public String referAudioUrl;
    public int referAudioDuration;

    //评论楼层号
    public int floorNum = 0;

    /**
     * Read as a plain string from "clientIp"; no check is made on its form.
     */
    public String clientIp;

    //创建时间
    public long createTime;

    //作者
    public int author;

    /**
     * Only commentType 1 counts as a reply to the post; any other value, including 0, returns
     * false.
     */
    public boolean isPostReply() {
        return commentType == 1;
    }

    @Override
    public void fromJson(JSONObject json) throws Exception {
        // Base parsing runs before any comment field is read.
        super.fromJson(json);
        userId = getLong(json, "userId");
        username = getString(json, "username");

        gender = getInt(json, "gender");
        level = getInt(json, "level");
        headImgSmall = getString(json, "headImgSmall");

        // The referred user's keys use an underscore prefix such as "refer_userId", while the
        // referenced comment's keys further down use camelCase such as "referContent".
        referUserId = getLong(json, "refer_userId");
        referUsername = getString(json, "refer_username");
        referGender = getInt(json, "refer_gender");
        referLevel = getInt(json, "refer_level");
        referHeadImgSmall = getString(json, "refer_headImgSmall");

        id = getLong(json, "id");
        commentType = getInt(json, "commentType");
        postId = getLong(json, "postId");

        // Replaces the placeholder text the field starts with, so that text only remains if
        // fromJson is never called.
        content = getString(json, "content");

        // picUrls is not cleared first, so a second fromJson on the same object appends to the
        // earlier images.
        JSONArray itemArray = getJSONArray(json, "picUrl");
        if(itemArray != null) {
            for(int i = 0; i < itemArray.length(); i++) {
                PicBean bean = new PicBean();
                JSONObject json1 = getJSONObject(itemArray, i);
                bean.parse(json1);
                picUrls.add(bean);
            }
        }

        audioUrl = getString(json, "audioUrl");
//      音频长度
        duration = getInt(json, "duration");

        referFloorNum =  getInt(json, "referFloorNum");
        referContent = getString(json, "referContent");
        itemArray = getJSONArray(json, "referPicUrl");
        // Only the first element of "referPicUrl" is kept, stored as its picUrl string; an absent
        // or empty array leaves referPicUrl at "".
        if (itemArray != null && itemArray.length()>0){
            PicBean bean = new PicBean();
            JSONObject json1 = getJSONObject(itemArray, 0);
            bean.parse(json1);
            referPicUrl = bean.picUrl;
        }
        referAudioUrl = getString(json, "referAudioUrl");
        referAudioDuration = getInt(json, "referAudioDuration");

        // floorNum is this comment's own floor, separate from referFloorNum read above.
        floorNum = getInt(json, "floorNum");

        clientIp = getString(json, "clientIp");
        createTime = getLong(json, "createTime");

        // author is kept as the raw integer from "author".
        author = getInt(json, "author");
    }
}
