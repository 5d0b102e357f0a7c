/*
 * Fills one comment record from a JSON object. Base parsing runs first, then each scalar field is
 * read by its key. The "picUrl" and "referPicUrl" arrays are turned into PicBean lists, one bean
 * per element. Every scalar is reassigned on each call, while the two lists are replaced only when
 * their key holds an array.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment extends BaseResponse {
    //用户id
    public long userId;

    //性别
    public int gender;

    //昵称
    public String nickname;

    //等级
    public int level;

    //用户头像小图
    public String headImgSmall;

    //帖子id
    public long postId;

    //标题
    public String title;

    //回帖内容
    public String content;

    public String audioUrl;
    public int duration;

    //回复
    public String reply = "";

    //媒体内容
    public List<PicBean> picUrls = new ArrayList<>();

    //帖子内容
    public String referContent;

    //帖子图片
    public List<PicBean> referPicUrls = new ArrayList<>();

    public String referAudioUrl;
    public int referAudioDuration;

    //评论类型
    public int commentType;

    //创建时间
    public long createTime;

    @Override
    public void fromJson(JSONObject json) throws Exception {
        // The base class reads the same object before any comment field below is read.
        super.fromJson(json);
        userId = getLong(json, "userId");
        gender = getInt(json, "gender");
        nickname = getString(json, "nickname");
        level = getInt(json, "level");
        headImgSmall = getString(json, "headImgSmall");
        postId = getLong(json, "postId");
        title = getString(json, "title");
        content = getString(json, "content");
        audioUrl = getString(json, "audioUrl");
        duration = getInt(json, "duration");
        // Overwrites the "" that reply starts with, so after parsing it holds whatever getString
        // returns.
        reply = getString(json, "reply");

        // The list is cleared only when the key yields an array; when it yields null, picUrls
        // keeps its earlier entries, which on a fresh object is an empty list.
        JSONArray itemArray = getJSONArray(json, "picUrl");
        if(itemArray != null) {
            picUrls.clear();
            for(int i = 0; i < itemArray.length(); i++) {
                PicBean bean = new PicBean();
                JSONObject json1 = getJSONObject(itemArray, i);
                bean.parse(json1);
                picUrls.add(bean);
            }
        }

        referContent = getString(json, "referContent");
        // itemArray is reused for the referenced post's images, with the same rule of clearing
        // only when an array is present.
        itemArray = getJSONArray(json, "referPicUrl");
        if(itemArray != null) {
            referPicUrls.clear();
            for(int i = 0; i < itemArray.length(); i++) {
                PicBean bean = new PicBean();
                JSONObject json1 = getJSONObject(itemArray, i);
                bean.parse(json1);
                referPicUrls.add(bean);
            }
        }

        // The referenced post's audio uses separate keys from this comment's own audioUrl and
        // duration read above.
        referAudioUrl = getString(json, "referAudioUrl");
        referAudioDuration = getInt(json, "referAudioDuration");

        commentType = getInt(json, "commentType");
        createTime = getLong(json, "createTime");
    }
}
