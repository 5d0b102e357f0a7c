/*
 * One shop post read from JSON after base parsing: author data, goods name, count and link, title,
 * content, creation time and post id. ShopItemPage builds one per list element by calling parse.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class ShopItem extends BaseResponse {
    public long userId;
    public int gender;
    public int level;
    public String nickname;
    public String headImgSmall;
    public String goodsName;
    public int goodsCount;
    public String goodsUrl;
    public String title;
    public String content;
    public long createTime;
    public long postId;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        userId = getLong(result, "userId");
        gender = getInt(result, "gender");
        level = getInt(result, "level");
        nickname = getString(result, "nickname");
        headImgSmall = getString(result, "headImgSmall");
        goodsName = getString(result, "goodsName");
        goodsCount = getInt(result, "goodsCount");
        goodsUrl = getString(result, "goodsUrl");
        title = getString(result, "title");
        content = getString(result, "content");
        createTime = getLong(result, "createTime");
        postId = getLong(result, "postId");
    }
}
