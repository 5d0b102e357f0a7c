/*
 * Event for a viewer's successful room login, pairing the room's info with the viewer's own user
 * info, both stored as passed.
 */
package com.eldanex.live.sdk.room.event.viewer;

import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;

/**
 * 观众登录房间成功
 */
public class ViewerLoginSuccessEvent {
    public RoomInfoBean roomInfo;
    public RoomUserInfo viewerInfo;

    public ViewerLoginSuccessEvent(RoomInfoBean roomInfo, RoomUserInfo viewerInfo) {
        this.roomInfo = roomInfo;
        this.viewerInfo = viewerInfo;
    }
}
