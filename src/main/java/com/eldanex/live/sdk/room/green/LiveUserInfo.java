package com.eldanex.live.sdk.room.green;

import com.eldanex.live.sdk.bean.RoomUserInfo;

/**
 * A user as DaoHelper keeps it for the rooms and conversations. A number of -1 and a null name or
 * head mean "not known" (MessageNotifier.saveUserInfo then keeps the stored value).
 */
public class LiveUserInfo {
    /** Row id in DaoHelper's store; null until saved. */
    public Long id;
    public long uid;
    public String userName;
    public String smallHeadImg;
    public int sex = -1;
    public int level = -1;
    public int isFriend = -1;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The row id as text ("null" before the user is saved). */
    public String getStringIDValue() {
        return String.valueOf(id);
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Takes uid, name, small head, gender and level from a room profile; id and isFriend stay.
     */
    public void clone(RoomUserInfo info) {
        uid = info.uid;
        userName = info.nickname;
        smallHeadImg = info.headImgSmall;
        sex = info.gender;
        level = info.level;
    }

    @Override
    public String toString() {
        return "LiveUserInfo{id=" + id + ", uid=" + uid + ", userName='" + userName + '\''
                + ", smallHeadImg='" + smallHeadImg + '\'' + ", sex=" + sex + ", level=" + level
                + ", isFriend=" + isFriend + '}';
    }
}
