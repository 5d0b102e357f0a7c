package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.medialibrary.event.PlayControllerEvent;

/**
 * The viewer side's play callbacks in the presenter's terms. The play room's callbacks
 * (PlayEventListener and LiveEventListener) are handed on to them by the default methods below;
 * callbacks with no counterpart here are ignored.
 */
public interface IPlayEventListener extends PlayEventListener {

    void onPlayError(RoomEvents2.PlayErrorEvent errorEvent);

    void onDisconnected();

    void onAudioExcept(String error);

    void onNoData();

    void onStrongIjkUrl(String url);

    void onWeakIjkUrl(String url);

    void onPlayStartSucess(PlayControllerEvent.PlayStartBro bro);

    void onMicChangeStartEvent(RoomEvents2.MicChangeStartEvent event);

    /**
     * The anchor's answer to this user's mic request.
     */
    void onPublishRequestOK(boolean accepted);

    /**
     * Publishing this user's stream could not start.
     */
    void onPublishStartEvent();

    void onApplyCanceled();

    void onPlaySuccess();

    void onNetworkLost();

    void onRoomNotice(RoomEvents2.RoomNoticeEvent event);

    @Override
    default void onPlayStart(PlayControllerEvent.PlayStartBro playStartBro) {
        onPlayStartSucess(playStartBro);
    }

    @Override
    default void onPlayError(String msg) {
        onAudioExcept(msg);
    }

    @Override
    default void onConnectMicCallBack(RoomEvents2.PlayErrorEvent playErrorEvent) {
        onPlayError(playErrorEvent);
    }

    @Override
    default void onAnchorAuthorized(RoomEvents2.PlayEventInfo playEventInfo) {
        onMicChangeStartEvent(new RoomEvents2.MicChangeStartEvent());
    }

    @Override
    default void onCallEnable(boolean enable) {
        onPublishRequestOK(enable);
    }

    @Override
    default void onCallError() {
        onPublishStartEvent();
    }

    @Override
    default void onCallAnchorStop() {
        onApplyCanceled();
    }

    @Override
    default void onMicDisconnectCallBack(RoomEvents2.RoomNoticeEvent roomNoticeEvent) {
        onRoomNotice(roomNoticeEvent);
    }

    @Override
    default void onLiveStarted() {
        onPlaySuccess();
    }

    @Override
    default void onLiveStopped() {
        onNoData();
    }

    @Override
    default void onOpenCameraFail() {
    }

    @Override
    default void onOpenAudioFail() {
    }

    @Override
    default void onAudioStart(String uid) {
    }

    @Override
    default void onAudioStop(String uid) {
    }

    @Override
    default void onFirstCloseClick() {
    }

    @Override
    default void onSecondCloseClick() {
    }
}
