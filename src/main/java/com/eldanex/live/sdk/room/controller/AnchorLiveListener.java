/*
 * Callback contract for the anchor side of a room: LiveRoom casts its stored listener to this type
 * to pass on the mic-apply list, connect results and mic-connect state events.
 */
package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.sdk.room.event.RoomEvents2.ConnectionEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.MicEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomStateEvent;

public interface AnchorLiveListener extends LiveEventListener{
    void onAnchorUserList(MicEvent micEvent);
    void onAnchorMicConnectCallBack(ConnectionEvent connectionEvent);
    void onAnchorReceiveMicConnect(RoomStateEvent roomStateEvent);
}
