/*
 * Common callbacks a room hands to its host UI. RoomBase forwards camera, audio and server-address
 * events, LiveRoom and PlayRoom forward mic disconnects, and the anchor and player interfaces
 * extend this one with their own events.
 */
package com.eldanex.live.sdk.room.controller;

import com.eldanex.live.sdk.room.event.RoomEvents2.RoomNoticeEvent;
import com.eldanex.medialibrary.event.ConfigEvent;

public interface LiveEventListener {

    void onLiveStarted();

    /**
     * 开启摄像头失败
     */
    void onOpenCameraFail();

    /**
     * 开启声音失败
     */
    void onOpenAudioFail();

    /**
     * 停止直播
     */
    void onLiveStopped();

    /**
     * 断开麦回调
     */
    void onMicDisconnectCallBack(RoomNoticeEvent roomNoticeEvent);

    /**
     * 语音连麦开始（uid 为连麦用户）
     */
    void onAudioStart(String uid);

    void onAudioStop(String uid);

    /**
     * 主播端小窗的关闭按钮
     */
    void onFirstCloseClick();

    void onSecondCloseClick();

    void onRoomServerAddress(ConfigEvent.RoomServerAddressBro roomServerAddressBro);
}
