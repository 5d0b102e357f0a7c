/*
 * Anchor-side room base that reacts to EventBus mic events on the main thread. Each subscriber
 * logs the event, hands it to a subclass hook (onRoomState, onMicEvent, onRoomNotice or
 * onConnection), and only then passes it to the listener. The listener is stored in RoomBase's
 * eventListener as a LiveEventListener and cast back to AnchorLiveListener for the anchor-only
 * callbacks. If a subclass stores any other listener type in that field, those casts throw
 * ClassCastException. Registration with EventBus happens in the RoomBase constructor.
 */
package com.eldanex.live.sdk.room.controller;

import android.view.View;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.room.event.RoomEvents2.ConnectionEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.MicEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomNoticeEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomStateEvent;

public abstract class LiveRoom extends RoomBase implements View.OnClickListener, Serializable {

    private final String TAG = LiveRoom.class.getSimpleName();

    public LiveRoom() {

    }

    public abstract void prepareRoom();

    public abstract boolean isRecvUserCall(String message);

    public abstract void resetCalls(boolean b);

    /**
     * Ends the joined live of the user with this uid.
     */
    public abstract void disconnectUser(String uid);


    /**
     * Runs RoomBase's teardown (EventBus and network receiver), then returns false in place of the
     * parent's result.
     */
    @Override
    public boolean release() {
        super.release();
        return false;
    }

    /**
     * 设置按键事件回调监听
     */
    public void setLiveEventCallBackListener(AnchorLiveListener listener) {
        eventListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorReceiveMicConnectMessage(RoomStateEvent bro) {
        RoomLog.logMicConnect(TAG, "anchor user mic connect message:" + bro.state);
        // The subclass hook runs before the UI listener, so the listener is called after the room
        // has handled the state.
        onRoomState(bro);
        if (eventListener != null) {
            ((AnchorLiveListener) eventListener).onAnchorReceiveMicConnect(bro);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorUserList(MicEvent bro) {
        // bro.micApplyList must be non-null, or logging throws before either handler runs.
        RoomLog.logMicConnect(TAG, "anchor user list:" + bro.micApplyList.size());
        onMicEvent(bro);
        if (eventListener != null) {
            ((AnchorLiveListener) eventListener).onAnchorUserList(bro);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectMicDisconnectCallBack(RoomNoticeEvent bro) {
        RoomLog.logMicConnect(TAG, "mic disconnect callback:" + bro.userId);
        onRoomNotice(bro);
        if (eventListener != null) {
            // No cast here: onMicDisconnectCallBack belongs to the base LiveEventListener, so any
            // listener type set on the room receives it.
            eventListener.onMicDisconnectCallBack(bro);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorMicConnectCallBack(ConnectionEvent bro) {
        RoomLog.logMicConnect(TAG, "anchor mic connect callback:" + bro.result);
        onConnection(bro);
        if (eventListener != null) {
            ((AnchorLiveListener) eventListener).onAnchorMicConnectCallBack(bro);
        }
    }

    public abstract void onMicEvent(MicEvent bro);

    public abstract void onConnection(ConnectionEvent bro);

    public abstract void onRoomState(RoomStateEvent bro);

    public abstract void onRoomNotice(RoomNoticeEvent busuness);

}
