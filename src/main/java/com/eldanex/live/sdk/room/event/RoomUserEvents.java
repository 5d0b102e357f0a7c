/*
 * Event carrying the room's new online user count as a single public int.
 */
package com.eldanex.live.sdk.room.event;

/**
 * 房间用户列表的事件
 */
public class RoomUserEvents {

    /**
     * 房间在线人数变化
     */
    public static class RoomUsersChangeEvent {
        public int userCount;

        public RoomUsersChangeEvent(int userCount) {
            this.userCount = userCount;
        }
    }
}
