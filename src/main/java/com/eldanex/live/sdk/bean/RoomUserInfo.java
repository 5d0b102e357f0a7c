/*
 * Holds one user's profile in a room and fills it from three sources: a protobuf PBPlayer through
 * fillFrom, a flat JSON user object through the JSON constructor, or a response keyed by uid
 * through parse. Both JSON paths end in parseUser, which reads a smaller shared set of fields.
 * Identity is the uid alone, because equals and hashCode ignore every other field, so instances
 * can act as set or map keys per user.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.protocol.message.PBPlayer;

import org.json.JSONObject;

/**
 * 房间用户信息
 */
public class RoomUserInfo extends BaseResponse {
    /** 用户UID。其中整型的id也映射过这里。 */
    public long uid;
    public String coin = "";
    /**
     * preCoin starts at "-1" while coin starts empty; neither fillFrom nor parseUser sets them.
     */
    public String preCoin = "-1";

    public long giftCount; //礼物数
    public long sendCount; //发送数
    public long micCount; //麦位数
    public int yuyinIndex;  // 语音房麦位索引


    public String nickname;

    public int age;
    /** 0为未设置 */
    public int gender = 0;
    public String idiograph = "";
    /** 头像URL */
    public String headImgSmall = "";
    public String headImgMid = "";
    public String headImgBig = "";

    public int level;
    public int weight;

    public long follow;
    public long follower;

    public long guards;

    /** 是否正在麦上 */
    public boolean onMic;

    public boolean isFollow = false;

    public int imgState;
    public int exp;
    public long createTime;
    public long updateTime;
    public String description;
    public String place = "";
    public long totalOnLineTime;
    public long totalMicTime;

    /** 总榜排名 */
    public int topRanking;
    /** 周榜排名 */
    public int weekTopRanking;

    public int guardLevel;

    public RoomUserInfo() {
    }

    /**
     * Sets only uid, which parse then needs to find this user's entry in a response.
     */
    public RoomUserInfo(long uid) {
        this.uid = uid;
    }



    /**
     * Parses a flat user object directly; a null object leaves every field at its default.
     */
    public RoomUserInfo(JSONObject jsonObject) {
        parseUser(jsonObject);
    }

    public void fillFrom(PBPlayer pbPlayer) {
        // A null boxed id becomes 0 instead of throwing on unboxing.
        this.uid = pbPlayer.id ==  null ? 0l : pbPlayer.id;
        this.nickname = pbPlayer.name;
        this.level = pbPlayer.level;
        this.headImgSmall = pbPlayer.headImgSmall;
        this.headImgMid = pbPlayer.headImgMid;
        this.headImgBig = pbPlayer.headImgBig;
        // Boxed numeric fields pass through NetworkUtils.unbox, while string fields take whatever
        // PBPlayer holds.
        this.imgState = NetworkUtils.unbox(pbPlayer.imgState);
        this.exp = NetworkUtils.unbox(pbPlayer.exp);
        this.createTime = NetworkUtils.unbox(pbPlayer.createTime);
        this.updateTime = NetworkUtils.unbox(pbPlayer.updateTime);
        this.description = pbPlayer.description;
        this.gender = NetworkUtils.unbox(pbPlayer.gender);
        this.place = pbPlayer.place;
        this.follow = NetworkUtils.unbox(pbPlayer.follow);
        this.follower = NetworkUtils.unbox(pbPlayer.follower);
        this.totalMicTime = NetworkUtils.unbox(pbPlayer.totalMicTime);
        this.totalOnLineTime = NetworkUtils.unbox(pbPlayer.totalOnlineTime);
        this.topRanking = NetworkUtils.unbox(pbPlayer.topRanking);
        this.weekTopRanking = NetworkUtils.unbox(pbPlayer.weekTopRanking);
        this.guardLevel = NetworkUtils.unbox(pbPlayer.guardianLevel);
        this.micCount = NetworkUtils.unbox(pbPlayer.audioChannelId);
        this.giftCount = NetworkUtils.unbox(pbPlayer.videoChannelId);
        this.sendCount = NetworkUtils.unbox(pbPlayer.maxChannelId);
        this.yuyinIndex = NetworkUtils.unbox(pbPlayer.yuyinIndex);
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

       // The response nests users under their uid as a decimal string, so uid must be set first;
       // for example, uid 1024 reads the object under key "1024".
       JSONObject obj =  getJSONObject(jsonObject, String.valueOf(uid));
        Logger2.debug("RoomMicUserInfo","obj="+obj.toString());
        parseUser(obj);
    }

    /**
     * Leaves imgState, exp, the times, the rankings, guardLevel and the counters alone, so values
     * from an earlier fillFrom survive.
     */
    private void parseUser(JSONObject jsonObject) {
        if(jsonObject!= null) {
            uid = getLong(jsonObject,"id");
            // Objects may carry the id under "id" or "uid"; an "id" of 0 or less triggers the
            // fallback, so {"id":0,"uid":7} gives uid 7.
            if(uid <=0){
                uid = getLong(jsonObject,"uid");
            }
            headImgSmall = getString(jsonObject, "headImgSmall");
            headImgMid = getString(jsonObject, "headImgMid");
            headImgBig = getString(jsonObject, "headImgBig");
            level = getInt(jsonObject, "level");
            weight = getInt(jsonObject, "weight");
            nickname = jsonObject.optString("nickname");
            // The "description" key fills idiograph, not the description field, and a literal
            // "null" string becomes empty.
            idiograph = jsonObject.optString("description");
            if (idiograph.equals("null")) {
                idiograph = "";
            }
            gender = getInt(jsonObject, "gender");

            place = jsonObject.optString("place");
            if (place.equals("null")) {
                // A "null" place becomes "-1" rather than empty, unlike idiograph.
                place = "-1";
            }
            follow = getInt(jsonObject, "follow");
            follower = getInt(jsonObject, "follower");
            onMic = getBoolean(jsonObject,"onMic");
            yuyinIndex = getInt(jsonObject,"yuyinIndex");
        }
    }

    /**
     * Relies on 0 being the unset value noted on gender.
     */
    public boolean isGenderUnset() {
        return gender == 0;
    }

    /**
     * True when the small head image url is set.
     */
    public boolean hasHeadImage() {
        return headImgSmall != null && headImgSmall.length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two RoomUserInfo objects are equal when their uids match, whatever their other fields
        // hold; any other type falls back to the base equals.
        if (o instanceof RoomUserInfo) {
            RoomUserInfo user2 = (RoomUserInfo) o;
            return this.uid == user2.uid;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into an int the way Long.hashCode does, which keeps it consistent
        // with uid-based equals; for example, uid 5 hashes to 5.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        // Lists most fields for logging; the counters, onMic and yuyinIndex are left out.
        return "RoomUserInfo{" +
                "place='" + place + '\'' +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", coin='" + coin + '\'' +
                ", preCoin='" + preCoin + '\'' +
                ", age=" + age +
                ", gender=" + gender +
                ", idiograph='" + idiograph + '\'' +
                ", headImgSmall='" + headImgSmall + '\'' +
                ", headImgMid='" + headImgMid + '\'' +
                ", headImgBig='" + headImgBig + '\'' +
                ", level=" + level +
                ", weight=" + weight +
                ", follow=" + follow +
                ", follower=" + follower +
                ", guards=" + guards +
                ", isFollow=" + isFollow +
                ", imgState=" + imgState +
                ", exp=" + exp +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", description='" + description + '\'' +
                ", totalOnLineTime=" + totalOnLineTime +
                ", totalMicTime=" + totalMicTime +
                ", topRanking=" + topRanking +
                ", weekTopRanking=" + weekTopRanking +
                ", guardLevel=" + guardLevel +
                '}';
    }
}
