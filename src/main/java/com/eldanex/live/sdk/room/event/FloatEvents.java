/*
 * Carries events from the room's logic layer to the room screen and the overlay. One class signals
 * closing. The others pair a chat line, a danmu, an arriving user or a levelled-up user with an
 * int tag or type. The classes hold public fields filled by their constructors and contain no
 * other logic.
 */
package com.eldanex.live.sdk.room.event;

import com.eldanex.live.sdk.bean.RoomUserInfo;

/**
 * 房间逻辑层发给房间页面和悬浮窗的事件。tag 和 type 为 RoomLogicManager 算出的用户等级。
 */
public class FloatEvents {

    /**
     * 房间关闭；closeRoom 为 true 时同时关闭房间服务器的连接。
     */
    public static class CloseFloatEvent {
        public boolean closeRoom;

        /**
         * Leaves closeRoom false, the same as new CloseFloatEvent(false).
         */
        public CloseFloatEvent() {
        }

        public CloseFloatEvent(boolean closeRoom) {
            this.closeRoom = closeRoom;
        }
    }

    public static class PublicChatWithTagEvent {
        public RoomEvents2.ChatEvent data;
        /**
         * Stored exactly as passed; this class neither computes nor checks the level.
         */
        public int tag;

        public PublicChatWithTagEvent(RoomEvents2.ChatEvent data, int tag) {
            this.data = data;
            this.tag = tag;
        }
    }

    public static class DanMuWithTagEvent {
        public RoomEvents2.DanmuBroadcastEvent danMu;
        public int tag;

        public DanMuWithTagEvent(RoomEvents2.DanmuBroadcastEvent danMu, int tag) {
            this.danMu = danMu;
            this.tag = tag;
        }
    }

    public static class UserComeEvent {
        public RoomUserInfo user;
        /**
         * Named type here but tag in the two chat classes above; both hold the same kind of int.
         */
        public int type;

        public UserComeEvent(RoomUserInfo user, int type) {
            this.user = user;
            this.type = type;
        }
    }

    public static class UserLevelUpEvent {
        public RoomUserInfo user;
        public int type;

        public UserLevelUpEvent(RoomUserInfo user, int type) {
            this.user = user;
            this.type = type;
        }
    }
}
