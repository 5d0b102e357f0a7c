/*
 * Null-object MessageNotifier for callers that want no room relations or events. hasRelation
 * reports false for every id, and saveUserInfo returns -1 without storing anything. The add,
 * remove and event callbacks discard their input, so pass it wherever a notifier is required but
 * nothing should react.
 */
package com.eldanex.live.sdk.gift;

import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

/**
 * 空实现，所有回调均不做处理
 */
public class EmptyRoomListener extends MessageNotifier {
    @Override
    public boolean hasRelation(long paramLong) {
        return false;
    }

    @Override
    public void addRelation(long paramLong) {

    }

    @Override
    public void removeRelation(long paramLong) {

    }

    @Override
    public long saveUserInfo(LiveUserInfo paramUserInfoBean, boolean paramBoolean) {
        return -1l;
    }

    @Override
    public void onEventFollowState(FollowState event) {

    }

    @Override
    public void onEventFollow(FollowBean event) {

    }

    @Override
    public void onEventRoomUserInfo(RoomUserInfo event) {

    }
}
