/*
 * Event for the anchor's answer to a mic-link request: the requesting uid, a status code and the
 * room id.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 主播回应用户的连麦申请
 */
public class MultimicResponseEvent {
    public long uid;
    public int status;
    public int roomId;

    public MultimicResponseEvent(long uid, int status, int roomId) {
        this.uid = uid;
        this.status = status;
        this.roomId = roomId;
    }
}
