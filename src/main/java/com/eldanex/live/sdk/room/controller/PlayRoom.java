/*
 * Viewer-side room base whose main-thread EventBus subscribers log each mic event, pass it to a
 * subclass hook, then to the PlayEventListener set by setPlayEventCallBackListener. Bit 0 of
 * micState gates anchor authorizations. The first authorization is handled and sets the bit, and
 * later ones are dropped until a mic disconnect or a failed connect callback clears it.
 * clearEventListener drops the listener, so later events reach only the subclass hooks.
 */
package com.eldanex.live.sdk.room.controller;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.room.event.RoomEvents2.PlayErrorEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PlayEventInfo;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomNoticeEvent;

public abstract class PlayRoom extends RoomBase {
    private final String TAG = PlayRoom.class.getSimpleName();
    private final int roomType = 1;
    // bit 0 is set once an anchor authorization has been handled
    private int micState = 0;

    /**
     * Clears only bit 0 and leaves any other bits; within this class only bit 0 is ever set.
     */
    private void clearMicState() {
        micState &= ~1;
    }

    public PlayRoom() {
    }

    @Override
    public boolean release() {
        return super.release();
    }

    public PlayView playView;

    /**
     * Set once the room has been released.
     */
    protected boolean destroyed;

    public abstract void onRoomNotice(RoomNoticeEvent businessEvent);

    public abstract void onPlayErrorEvent(PlayErrorEvent playErrorEvent);

    public abstract void onPlayEventInfo(PlayEventInfo playEventInfo);

    public abstract void stopZegoCall(boolean isCallAnchor);

    public void destroy(){
    }

    public void setPlayView(PlayView playView) {
        this.playView = playView;
    }

    /**
     * 设置按键事件回调监听
     */
    public void setPlayEventCallBackListener(PlayEventListener listener) {
        eventListener = listener;
    }

    /**
     * 清除按键事件回调监听
     */
    public void clearEventListener() {
        eventListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMicDisconnect(RoomNoticeEvent bro) {
        RoomLog.logMicConnect(TAG, "user mic disconnect:" + bro.userId);
        onRoomNotice(bro);
        // Reset after the subclass hook, so the next anchor authorization is handled again.
        clearMicState();
        if (eventListener != null) {
            eventListener.onMicDisconnectCallBack(bro);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorAuthorized(PlayEventInfo bro) {
        // The test is on the whole value, not bit 0 alone: micState 0 lets the event through and
        // becomes 1, and a second authorization while it is 1 is skipped without logging or
        // callbacks.
        if (micState == 0) {
            micState |= 1;
            RoomLog.logMicConnect(TAG, "user anchor authorized:" + bro);
            onPlayEventInfo(bro);

            if (eventListener != null) {
                ((PlayEventListener) eventListener).onAnchorAuthorized(bro);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectMicCallBack(PlayErrorEvent bro) {
        RoomLog.logMicConnect(TAG, "user connect mic callback:" + bro.success);
        onPlayErrorEvent(bro);
        // Only a failed connect (success is false) resets the flag; after a successful one, further
        // authorizations stay ignored.
        if (!bro.success) {
            clearMicState();
        }
        if (eventListener != null) {
            ((PlayEventListener) eventListener).onConnectMicCallBack(bro);
        }
    }
}
