package com.eldanex.live.sdk.room.event;

/**
 * 主播开播过程中的事件
 */
public class RoomSessionEvents {

    /**
     * 开播；restored 为 true 表示恢复之前的直播。
     */
    public static class StartLiveEvent {
        public long liveId;
        public boolean restored;
    }

    public static class CancleLiveEvent {
    }

    /**
     * 服务器关闭了主播自己的房间
     */
    public static class CloseLiveRoomEvent {
    }

    /**
     * 登录房间服务器成功，address 为推流地址。
     */
    public static class LoginRoomServerSuccessEvent {
        public String address;
    }
}
