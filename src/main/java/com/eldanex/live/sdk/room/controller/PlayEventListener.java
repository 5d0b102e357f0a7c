package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.sdk.room.event.RoomEvents2.PlayErrorEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PlayEventInfo;
import com.eldanex.medialibrary.event.PlayControllerEvent;

/**
 * Player-side callbacks. PlayRoom calls onAnchorAuthorized and onConnectMicCallBack after running
 * its own handlers.
 */
public interface PlayEventListener extends LiveEventListener{

    void onPlayStart(PlayControllerEvent.PlayStartBro playStartBro);

    void onPlayReady();

    void onPlayStopped();

    void onPlayMessage(String msg);

    void onAnchorAuthorized(PlayEventInfo playEventInfo);

    void onConnectMicCallBack(PlayErrorEvent playErrorEvent);

    /**
     * 是否禁音
     */
    void onMuteChanged(boolean mute);
}
