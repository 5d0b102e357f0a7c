/*
 * Viewer-side callbacks: PlayRoom casts its stored listener to this type to report anchor
 * authorization and connect-mic results, on top of the shared LiveEventListener events.
 */
package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.sdk.room.event.RoomEvents2.PlayErrorEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PlayEventInfo;
import com.eldanex.medialibrary.event.PlayControllerEvent;

public interface PlayEventListener extends LiveEventListener{

    void onPlayStart(PlayControllerEvent.PlayStartBro playStartBro);

    void onCallError();

    void onCallAnchorStop();

    void onPlayError(String msg);

    void onAnchorAuthorized(PlayEventInfo playEventInfo);

    void onConnectMicCallBack(PlayErrorEvent playErrorEvent);

    /**
     * 主播是否允许连麦
     */
    void onCallEnable(boolean enable);
}
