/*
 * Empty marker events about the anchor's live session; only their type carries any meaning.
 */
package com.eldanex.live.sdk.room.event;

/**
 * 主播开播过程中的事件
 */
public class RoomSessionEvents {

    public static class CancleLiveEvent {
    }

    /**
     * 服务器关闭了主播自己的房间
     */
    public static class CloseLiveRoomEvent {
    }
}
