/*
 * Event cancelling a user's mic link in a voice room, carrying that uid and two status ints as
 * passed.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 语音房取消用户的连麦
 */
public class CancelMultimicEvent {
    public long uid;
    public int roomStatus;
    public int isAllow;

    public CancelMultimicEvent(long uid, int roomStatus, int isAllow) {
        this.uid = uid;
        this.roomStatus = roomStatus;
        this.isAllow = isAllow;
    }
}
