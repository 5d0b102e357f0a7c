/*
 * Event asking for an online check, tagged with an int type.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 在线检查请求
 */
public class OnlineCheckEvent {
    public int type;

    public OnlineCheckEvent(int type) {
        this.type = type;
    }
}
