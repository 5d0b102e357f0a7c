/*
 * Command event for a room: a command code plus two int values, enableHostA and enableHostB,
 * stored exactly as passed.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 发给房间的命令
 */
public class RoomCommandEvent {
    public int code;
    public int enableHostA;
    public int enableHostB;

    public RoomCommandEvent(int code, int enableHostA, int enableHostB) {
        this.code = code;
        this.enableHostA = enableHostA;
        this.enableHostB = enableHostB;
    }
}
