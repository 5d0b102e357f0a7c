// Stand-in for com.zego.zegoliveroom.ZegoLiveRoom of the ZEGO live-room SDK (not served; no real
// streaming). Nothing is captured, sent, played or decoded. A room login completes on the main
// thread: an audience (role 2) finds the host's stream, named by the room id, as in a room on air,
// a publisher finds no other stream. A publish and a play are reported started, so the app's own
// flow runs on; every other call is taken and does nothing.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

public class ZegoLiveRoom {

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;

    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        return loginRoom(roomID, role, callback);
    }

    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        final ZegoStreamInfo host = new ZegoStreamInfo();
        host.streamID = roomID;
        host.userID = roomID;
        final ZegoStreamInfo[] streams = role == 2 ? new ZegoStreamInfo[] {host} : new ZegoStreamInfo[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, streams);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        return true;
    }

    public boolean startPlayingStream(final String streamID, Object view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean enablePreviewMirror(boolean enable) {
        return true;
    }

    public boolean enableCaptureMirror(boolean enable) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableTorch(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setAppOrientation(int rotation) {
        return true;
    }

    public boolean enableTrafficControl(int properties, boolean enable) {
        return true;
    }

    public void setAudioChannelCount(int count) {
    }

    /**
     * No anchor answers here, so the response callback is never called.
     */
    public boolean requestJoinLive(IZegoResponseCallback callback) {
        return true;
    }

    public boolean respondJoinLiveReq(int seq, int result) {
        return true;
    }

    public boolean endJoinLive(String userID, IZegoEndJoinLiveCallback callback) {
        return true;
    }
}
