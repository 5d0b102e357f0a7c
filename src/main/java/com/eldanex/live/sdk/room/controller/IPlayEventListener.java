package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.medialibrary.event.PlayControllerEvent;

/**
 * The viewer side's play callbacks in the presenter's terms. The play room's callbacks
 * (PlayEventListener and LiveEventListener) are handed on to them by the default methods below.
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
        onMicChangeStartEvent(new RoomEvents2.MicChangeStartEvent(playEventInfo));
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

    /**
     * Without the camera or the microphone this user's stream cannot be published.
     */
    @Override
    default void onOpenCameraFail() {
        onPublishStartEvent();
    }

    @Override
    default void onOpenAudioFail() {
        onPublishStartEvent();
    }

    /**
     * A voice link of this user starting is the anchor taking it on; others' links are not this
     * user's.
     */
    @Override
    default void onAudioStart(String uid) {
        if (String.valueOf(LoginManager.getUid()).equals(uid)) {
            onPublishRequestOK(true);
        }
    }

    @Override
    default void onAudioStop(String uid) {
        if (String.valueOf(LoginManager.getUid()).equals(uid)) {
            onApplyCanceled();
        }
    }

    /**
     * Closing a link window ends this user's link.
     */
    @Override
    default void onFirstCloseClick() {
        onApplyCanceled();
    }

    @Override
    default void onSecondCloseClick() {
        onApplyCanceled();
    }
}
