/*
 * Reads one gift-giving record from JSON. After base parsing, it fills the giver's profile, then
 * the gift's name, count, image and creation time, then the receiver's profile and the post id.
 * Every field is assigned on each call, so parsing again leaves nothing from an earlier object.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class GiftRecord extends BaseResponse{
    //用户id
    public long userId;

    //性别
    public int gender;

    //等级
    public int level;

    //昵称
    public String nickname;

    //用户头像小图
    public String headImgSmall;

    //赠送礼物的名字
    public String goodsName;

    //赠送礼物的数量
    public int goodsCount;

    //赠送礼物的 url图片地址
    public String goodsUrl;

    //创建时间
    public long createTime;

    //接收礼物的用户id
    public long receiveUserId;

    //接收礼物的用户昵称
    public String receiveNickname;

    //接收礼物的用户等级
    public int receiveLevel;

    //接收礼物的用户性别
    public int receiveGender;

    //接收礼物的用户头像小图
    public String receiveHeadImgSmall;

    //接收礼物的帖子id
    public long postId;
    @Override
    public void fromJson(JSONObject json) throws Exception {
        // Base parsing runs before the record's own fields are read.
        super.fromJson(json);
        userId = getLong(json, "userId");
        gender = getInt(json, "gender");
        level = getInt(json, "level");
        nickname = getString(json, "nickname");
        headImgSmall = getString(json, "headImgSmall");
        goodsName = getString(json, "goodsName");
        goodsCount = getInt(json, "goodsCount");
        goodsUrl = getString(json, "goodsUrl");
        createTime = getLong(json, "createTime");

        // The receiver's keys add a "receive" prefix to the giver's profile keys above, so for
        // example "level" becomes "receiveLevel".
        receiveUserId = getLong(json, "receiveUserId");
        receiveNickname = getString(json, "receiveNickname");
        receiveLevel = getInt(json, "receiveLevel");
        receiveGender = getInt(json, "receiveGender");
        receiveHeadImgSmall = getString(json, "receiveHeadImgSmall");

        // The post id comes last and is independent of both profiles.
        postId = getLong(json, "postId");
    }
}
