package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The signed-in user: what the login reply and the stored preferences give (LoginManager keeps
 * the one instance), and the profile that HomeRequest.getUserInfo reads into a fresh instance for
 * the screens to copy from.
 */
public class LoginInfo extends BaseResponse {
    public long uid;
    public String meck;
    public String nickname;
    public String webToken;
    /** 1 shows the float window, 2 turns the mic on (see LoginManager.setLogin). */
    public int loginType;
    public boolean isNp;
    public int isAdmin;
    public String phone;

    public String headImg;
    public String headImgSmall;
    public String headImgMid;
    public String headImgBig;
    public String sign;
    public String idiograph;
    public int gender;
    public String place;
    public int level;
    public int exp;
    public long follow;
    public long follower;
    public long followCount;
    public long fansCount;
    public String extra;
    public long diamondSend;
    public long beanReceived;
    public int wealthLevel;
    public int anchorLevel;

    public String balance;
    public String lastBalance;
    public boolean showDiamond;

    /**
     * The user object is keyed by the uid asked for, as RoomUserInfo reads the same reply; the
     * request names one user, so the one object in it is read. The description fills both sign
     * and idiograph, the follow counts both follow/followCount and follower/fansCount, and the
     * middle head image headImg too.
     */
    @Override
    public void parse(JSONObject result) throws Exception {
        JSONObject user = null;
        if (result != null) {
            Iterator<String> keys = result.keys();
            while (user == null && keys.hasNext()) {
                user = result.optJSONObject(keys.next());
            }
        }
        if (user == null) {
            return;
        }
        uid = getLong(user, "id", uid);
        nickname = getString(user, "nickname");
        headImgSmall = getString(user, "headImgSmall");
        headImgMid = getString(user, "headImgMid");
        headImgBig = getString(user, "headImgBig");
        headImg = headImgMid;
        sign = getString(user, "description", "");
        idiograph = sign;
        gender = getInt(user, "gender", 0);
        place = getString(user, "place", "");
        level = getInt(user, "level", 0);
        exp = getInt(user, "exp", 0);
        follow = getInt(user, "follow", 0);
        follower = getInt(user, "follower", 0);
        followCount = follow;
        fansCount = follower;
        phone = getString(user, "phone");
        extra = getString(user, "extra");
        diamondSend = getLong(user, "diamondSend", 0);
        beanReceived = getLong(user, "beanReceived", 0);
        wealthLevel = getInt(user, "wealthLevel", 0);
        anchorLevel = getInt(user, "anchorLevel", 0);
    }
}
