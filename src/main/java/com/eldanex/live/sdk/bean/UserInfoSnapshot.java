/*
 * Copies the user fields of an AnnounceEvent into a plain object: uid, name, head image, level,
 * desc, area and tag. The empty constructor leaves them at their defaults.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.sdk.room.event.RoomEvents2.AnnounceEvent;

/**
 * 用户信息快照
 */
public class UserInfoSnapshot {
    public long uid;
    public String name;
    public String headImgSmall;
    public int level;
    public String desc;
    public String area;
    public String tag;

    public UserInfoSnapshot() {
    }

    public UserInfoSnapshot(AnnounceEvent announceMessage) {
        uid = announceMessage.uid;
        name = announceMessage.name;
        headImgSmall = announceMessage.headImgSmall;
        level = announceMessage.level;
        desc = announceMessage.desc;
        area = announceMessage.area;
        tag = announceMessage.tag;
    }
}
