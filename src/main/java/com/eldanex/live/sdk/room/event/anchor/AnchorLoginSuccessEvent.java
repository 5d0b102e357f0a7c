/*
 * Event for the anchor's successful room login; the constructor sets only roomInfo, so address
 * stays null unless assigned afterwards.
 */
package com.eldanex.live.sdk.room.event.anchor;

import com.eldanex.live.sdk.bean.RoomInfoBean;

/**
 * 主播登录自己的房间成功；CreateRoomActivity 收到后开始推流上报，address 为上报的地址，登录回包不带时为 null。
 */
public class AnchorLoginSuccessEvent {
    public RoomInfoBean roomInfo;
    public String address;

    public AnchorLoginSuccessEvent(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }
}
