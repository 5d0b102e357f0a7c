/*
 * Describes one seat in a voice room, built either from the anchor in RoomParams at index 0 or
 * from a RoomUserInfo at its yuyinIndex. Equality and hashing both go through toString, which
 * covers uid, nickname and head image but not index.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.sdk.RoomParams;

public class VoiceRoomUserInfo {
    public long uid;
    public String nickname;
    public String headImgSmall = "";
    public int index; //主播为0，其余为麦位索引

    public VoiceRoomUserInfo(long uid, String nickname, String headImgSmall,int index) {
        this.uid = uid;
        this.nickname = nickname;
        this.headImgSmall = headImgSmall;
        this.index = index;
    }

    public static VoiceRoomUserInfo fromSpeakerInfo(RoomParams roomParams) {
        return new VoiceRoomUserInfo(roomParams.anchorId,roomParams.anchorName,roomParams.anchorHead,0);
    }

    public static VoiceRoomUserInfo fromRoomUser(RoomUserInfo roomUser) {
        return new VoiceRoomUserInfo(roomUser.uid,roomUser.nickname,roomUser.headImgSmall,roomUser.yuyinIndex);
    }

    @Override
    public String toString() {
        return "VoiceRoomUserInfo{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", headImgSmall='" + headImgSmall + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o !=null && o instanceof VoiceRoomUserInfo) {
            VoiceRoomUserInfo other = (VoiceRoomUserInfo) o;
            // Two seats with the same text but different index compare equal; for example, the
            // same uid, name and head at index 0 and at index 3.
            if (this.toString().equals(other.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing the same string keeps hashCode consistent with equals.
        return toString().hashCode();
    }
}
