/*
 * One comment read from a JSON object: author and post details, text, audio, a reply, and a second
 * set of refer fields with their own text, pictures and audio. Each picture element is handed to
 * PicBean.parse. Both picture lists start empty and are only appended to, so each instance is
 * meant to be parsed once.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.PicBean;

public class CommentItem extends BaseResponse {
    public long userId;
    public int gender;
    public String nickname;
    public int level;
    public String headImgSmall;
    public long postId;
    public String title;
    public String content;
    public String audioUrl;
    public int duration;
    public String reply;
    public List<PicBean> pictures = new ArrayList<>();

    public String referContent;
    public List<PicBean> referPictures = new ArrayList<PicBean>();
    public String referAudioUrl;
    public int referAudioDuration;
    public int commentType;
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
        audioUrl = getString(result, "audioUrl");
        duration = getInt(result, "duration");
        reply = getString(result, "reply");
        // picUrl is optional; when it is absent, pictures stays empty. Each element must be an
        // object that PicBean.parse can read.
        JSONArray array = getJSONArray(result, "picUrl");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PicBean pic = new PicBean();
                pic.parse(getJSONObject(array, i));
                pictures.add(pic);
            }
        }

        // The refer fields are read the same way as the comment's own content, pictures and audio,
        // but into separate fields.
        referContent = getString(result, "referContent");
        array = getJSONArray(result, "referPicUrl");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PicBean pic = new PicBean();
                pic.parse(getJSONObject(array, i));
                referPictures.add(pic);
            }
        }

        referAudioUrl = getString(result, "referAudioUrl");
        referAudioDuration = getInt(result, "referAudioDuration");
        commentType = getInt(result, "commentType");

        createTime = getLong(result, "createTime");
    }
}
