package com.eldanex.live.sdk.room.event.anchor;

import com.eldanex.live.sdk.bean.RoomInfoBean;

/**
 * 主播登录自己的房间成功
 */
public class AnchorLoginSuccessEvent {
    public RoomInfoBean roomInfo;

    public AnchorLoginSuccessEvent(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }
}
