// Stand-in for com.zego.zegoliveroom.ZegoLiveRoom of the ZEGO live-room SDK (not served; no real
// streaming). Nothing is captured, sent, played or decoded. A room login completes on the main
// thread: an audience (role 2) finds the host's stream, named by the room id, as in a room on air,
// a publisher finds no other stream. A publish and a play are reported started, so the app's own
// flow runs on. Link-mic passes between the instances of this JVM logged in to one room: a
// join-live request reaches the publisher's callback, its answer the requester's callback, and an
// end of the link the linked user's player callback; a stream published or stopped (or its
// publisher's logout) reaches the room callbacks of the room's other instances as a stream added
// (2001) or deleted (2002). Every other call is taken and does nothing.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {

    /** The instances logged in to each room, by room id. */
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    /** Join-live requests waiting for their answer, by sequence number. */
    private static final Map<Integer, IZegoResponseCallback> REQUESTS = new HashMap<>();
    private static int lastSeq;
    private static String currentUserID = "";
    private static String currentUserName = "";

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    /** The stream this instance publishes, null when none. */
    private String publishedStreamID;
    private String roomID;
    private int role;
    private String userID;
    private String userName;

    /** The user this process's rooms are logged in as, from the next room login on. */
    public static void setUser(String userID, String userName) {
        currentUserID = userID;
        currentUserName = userName;
    }

    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        return loginRoom(roomID, role, callback);
    }

    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        logoutRoom();
        this.roomID = roomID;
        this.role = role;
        userID = currentUserID;
        userName = currentUserName;
        if (!ROOMS.containsKey(roomID)) {
            ROOMS.put(roomID, new ArrayList<ZegoLiveRoom>());
        }
        ROOMS.get(roomID).add(this);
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
        stopPublishing();
        if (roomID != null && ROOMS.containsKey(roomID)) {
            ROOMS.get(roomID).remove(this);
        }
        roomID = null;
        return true;
    }

    /** Another instance in this one's room: the publisher (role 1) or the user named. */
    private ZegoLiveRoom other(int role, String userID) {
        if (roomID != null && ROOMS.containsKey(roomID)) {
            for (ZegoLiveRoom room : ROOMS.get(roomID)) {
                if (room != this && (userID == null ? room.role == role : userID.equals(room.userID))) {
                    return room;
                }
            }
        }
        return null;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    /** Tells the room's other instances that this one's stream was added (2001) or deleted (2002). */
    private void streamUpdated(final int type, String streamID) {
        if (roomID == null || !ROOMS.containsKey(roomID)) {
            return;
        }
        final ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.streamID = streamID;
        stream.userID = userID;
        stream.userName = userName;
        final String room = roomID;
        for (final ZegoLiveRoom other : ROOMS.get(roomID)) {
            if (other != this && other.roomCallback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        other.roomCallback.onStreamUpdated(type, new ZegoStreamInfo[] {stream}, room);
                    }
                });
            }
        }
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        publishedStreamID = streamID;
        streamUpdated(2001, streamID);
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
        if (publishedStreamID != null) {
            streamUpdated(2002, publishedStreamID);
            publishedStreamID = null;
        }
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
     * Reaches the room's publisher as onJoinLiveRequest; false when no publisher is in the room.
     */
    public boolean requestJoinLive(IZegoResponseCallback callback) {
        final ZegoLiveRoom anchor = other(1, null);
        if (anchor == null || anchor.publisherCallback == null) {
            return false;
        }
        final int seq = ++lastSeq;
        REQUESTS.put(seq, callback);
        final String fromUserID = userID;
        final String fromUserName = userName;
        final String room = roomID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                anchor.publisherCallback.onJoinLiveRequest(seq, fromUserID, fromUserName, room);
            }
        });
        return true;
    }

    /**
     * Answers the request of that sequence number (0 accepts, 1 refuses) to its requester.
     */
    public boolean respondJoinLiveReq(int seq, final int result) {
        final IZegoResponseCallback callback = REQUESTS.remove(seq);
        if (callback == null) {
            return false;
        }
        final String fromUserName = userName;
        final String room = roomID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, fromUserName, room);
            }
        });
        return true;
    }

    /**
     * Tells the linked user in this room that the link ends, then reports the end (1 when that
     * user is not in the room).
     */
    public boolean endJoinLive(String userID, final IZegoEndJoinLiveCallback callback) {
        final ZegoLiveRoom linked = other(0, userID);
        final String fromUserID = this.userID;
        final String fromUserName = userName;
        final String room = roomID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (linked != null && linked.playerCallback != null) {
                    linked.playerCallback.onRecvEndJoinLiveCommand(fromUserID, fromUserName, room);
                }
                callback.onEndJoinLive(linked != null ? 0 : 1, room);
            }
        });
        return true;
    }
}
