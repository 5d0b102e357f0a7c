/*
 * Plays a room stream for a viewer through a ZegoVideoPlayer kept in delegate, whose three
 * surfaces come from playView, and relays the player's call callbacks to playView and to
 * eventListener. initPlayer destroys any current player, builds one only when delegate is null,
 * passes the room id in a Bundle and sets the room type; within this class only disconnectUser
 * calls it. Muting, closing the camera, the home key, the anchor ending a call and the local
 * user's call stopping all go through stopZegoCall, which clears playView's call slots and stops
 * the local call. onCallStart and onCallStop compare uid with ZegoApiManager.UID to tell the local
 * user's call from the calls of others.
 */
package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.ZegoVideoPlayer;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.receiver.NetWorkStateChangeReceiver;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.event.PlayControllerEvent;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;
import com.eldanex.medialibrary.zg.ZegoApiManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZegoPlayModule extends PlayRoom implements IEventCapacity, ICallListener {


    @Override
    public void attachView(Context context, RoomType rtType, ViewGroup playContainer, ViewGroup zegoContainer) {

    }

    /**
     * 停止当前播放器，按房间类型重新开始播放，播放器为空时先创建
     */
    private void initPlayer(RoomType roomType) {
        if (delegate != null) {
            delegate.destroy();
        }
        // destroy does not clear delegate, so this branch runs only when no player has been made
        // yet; an existing player is destroyed and then reused.
        if (delegate == null) {
            // The first surface is cast to TextureView; the second and third are passed as
            // playView returns them. Registration on eventBus happens only here, once per new
            // player.
            delegate = new ZegoVideoPlayer(context,(TextureView) playView.getFirstView(),playView.getSecondView(),playView.getThirdView());
            eventBus.register(delegate);
            delegate.setEventCapacity(this);
        }
        Bundle bundle = new Bundle();
        // The player reads the room id from the Bundle under the key room_id.
        bundle.putLong("room_id", roomParams.roomId);
        delegate.initialize(bundle);
        delegate.setCallListener(this);
        if (delegate != null) {
            delegate.setRoomType(roomType);
        }

    }


    @Override
    public void onRoomServerAddress(ConfigEvent.RoomServerAddressBro bro) {

    }


    @Override
    public void setMuted(boolean isMuted) {

        // Base state is updated first; a true argument then ends the local call as a non-anchor,
        // and false does nothing more.
        super.setMuted(isMuted);
        if (isMuted) {
            stopZegoCall(false);
        }
    }

    @Override
    public void setCameraEnabled(boolean isClosed) {

        // Same as setMuted: a true argument ends the local call as a non-anchor after the base
        // state is updated.
        super.setCameraEnabled(isClosed);
        if (isClosed) {
            stopZegoCall(false);
        }
    }


    @Override
    public void onNetWorkStateChange(NetWorkStateChangeReceiver.NetworkState e) {

    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
    }

    @Override
    public void onActivityStart() {
        if (delegate != null) {
            delegate.onActivityStart();
        }
    }

    @Override
    public void onActivityResume() {
        if (delegate != null) {
            delegate.onActivityResume();
        }
    }

    @Override
    public void onActivityPause() {
        if (delegate != null) {
            delegate.onActivityPause();
        }
    }

    @Override
    public void onActivityStop() {
        if (delegate != null) {
            delegate.onActivityStop();
        }
    }

    @Override
    public void onActivityHomeKeyPressed() {
        // The local call ends before the player handles the home key.
        stopZegoCall(false);
        if (delegate != null) {
            delegate.onActivityHomeKeyPressed();
        }
    }


    @Override
    public void postEvent(Object event) {

        eventBus.post(event);
    }



    /**
     * EventBus delivers this on the main thread; the listener is cast to PlayEventListener before
     * onPlayStart is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayStartBro(PlayControllerEvent.PlayStartBro playStartBro) {
        if (this.eventListener != null) {
            ((PlayEventListener)this.eventListener).onPlayStart(playStartBro);
        }
    }

    @Override
    public void onRoomNotice(RoomEvents2.RoomNoticeEvent roomNoticeEvent) {

    }


    @Override
    public void onPlayEventInfo(RoomEvents2.PlayEventInfo playEventInfo) {

    }

    @Override
    public void onPlayErrorEvent(RoomEvents2.PlayErrorEvent errorEvent) {

    }


    @Override
    public View getView() {

        return playView != null? playView.getFirstView() : null;
    }

    @Override
    public void setPkViews(View... pkViews) {
        // Expects at least two views, both TextureView; nothing happens for any other delegate
        // type.
        if (delegate instanceof ZegoVideoPlayer) {
            ((ZegoVideoPlayer)delegate).setPkView((TextureView) pkViews[0], (TextureView)pkViews[1]);
        }
    }

    @Override
    public void connectUser(RoomUserInfo roomUserInfo) {
        // roomUserInfo is not read; the player starts the call on its own.
        Logger2.info("ZegoPlayModule","connectUser()");
        if (delegate != null && delegate instanceof ZegoVideoPlayer) {
            ((ZegoVideoPlayer)delegate).startZegoCall();
        }
    }

    @Override
    public void startCall(CallData data) {
        Logger2.info("ZegoPlayModule", "startPk()");
        if (delegate != null && delegate instanceof ZegoVideoPlayer) {
            ((ZegoVideoPlayer)delegate).startPk(data);
        }
    }

    @Override
    public void stopPk(String uid) {
        if (delegate != null && delegate instanceof ZegoVideoPlayer) {
            ((ZegoVideoPlayer)delegate).stopPk(false, uid);
        }
    }

    @Override
    public void setCallEnabled(boolean muted, String uid) {

    }

    /**
     * Slots in playView are cleared before the player ends the call. Nothing more happens while
     * delegate is not a ZegoVideoPlayer.
     */
    @Override
    public void stopZegoCall(boolean isCallAnchor) {
        if (playView != null) {
            playView.clearCalls();
        }

        if (delegate instanceof ZegoVideoPlayer) {
            ((ZegoVideoPlayer)delegate).stopZegoCall(isCallAnchor);
        }
    }

    @Override
    public int getConnectUserCount() {
        // The count comes from playView, not from the player; 0 when playView is null.
        return playView != null ? playView.getConnectUserCount() : 0;
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    /**
     * The room type comes from roomParams.source, not from the argument: source 1 (a voice room)
     * gives type 1, any other source gives 0. Playback then restarts.
     */
    @Override
    public void disconnectUser(int roomType) {
        initPlayer(new RoomType(roomParams.source == 1? 1 : 0));
    }

    @Override
    public boolean release() {
        // After base release, the player is destroyed and unregistered from eventBus, and
        // destroyed is set to true. The result is true in every case.
        super.release();
        Logger2.info("ZegoPlayModule","destroy()");
        if (delegate != null) {
            delegate.destroy();
            eventBus.unregister(delegate);
        }
        if (!destroyed) {
            destroyed = true;
        }
        return true;
    }

    @Override
    public void onActivityDestroy() {
        // The player handles destroy first, and playView is released after it.
        super.onActivityDestroy();
        Logger2.info("ZegoPlayModule","onActivityDestroy()");
        if (delegate != null) {
            delegate.onActivityDestroy();
        }
        if (playView != null) {
            playView.release();
        }
    }

    @Override
    public void onCallEnable(boolean isEnable) {
        if (this.eventListener != null) {
            ((PlayEventListener)this.eventListener).onCallEnable(isEnable);
        }
    }

    @Override
    public void onCallError() {
        if (this.eventListener != null) {
            ((PlayEventListener)this.eventListener).onCallError();
        }
    }

    @Override
    public void onCallStart(int index, String uid) {
        // index 0 or 1 picks the slot, and the flag tells playView whether uid is the local user.
        // For example, index 1 with uid equal to ZegoApiManager.UID calls onSecondCallStart(true).
        // Other indexes are ignored.
        Logger2.info("ZegoPlayModule", "onCallStart(),index:" + index + "uid:" + uid + ",ZegoApiManager.UID:" + ZegoApiManager.UID);
        switch (index) {
            case 0:
                if (playView != null) {

                    if (ZegoApiManager.UID.equals(uid)) {
                        playView.onFirstCallStart(true);
                    } else {
                        playView.onFirstCallStart(false);
                    }
                }
                break;
            case 1:
                if (playView != null) {
                    if (ZegoApiManager.UID.equals(uid)) {
                        playView.onSecondCallStart(true);
                    } else {
                        playView.onSecondCallStart(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onCallStop(int index, String uid) {
        // The slot is cleared first; if the stopped call is the local user's, stopZegoCall then
        // clears every call in playView and stops the player's call.
        Logger2.info("ZegoPlayModule","onCallStop(),index:" + index + ",uid:" + uid);
        switch (index) {
            case 0:
                if (playView != null) {
                    playView.onFirstCallStop();
                }
                if (ZegoApiManager.UID.equals(uid)) {
                    stopZegoCall(false);
                }

                break;
            case 1:
                if (playView != null) {
                    playView.onSecondCallStop();
                }
                if (ZegoApiManager.UID.equals(uid)) {
                    stopZegoCall(false);
                }
                break;
        }
    }

    @Override
    public void onAudioCallStart(String uid) {
        if (this.eventListener != null) {
            this.eventListener.onAudioStart(uid);
        }
    }

    @Override
    public void onAudioCallStop(String uid) {
        if (this.eventListener != null) {
            this.eventListener.onAudioStop(uid);
        }
    }

    @Override
    public void onCallAnchorStop() {
        // The local call stops before the listener is told that the anchor stopped.
        stopZegoCall(false);
        if (this.eventListener != null) {
            ((PlayEventListener)this.eventListener).onCallAnchorStop();
        }
    }

    @Override
    public void onAnchorStopAllCall() {

    }

    @Override
    public void onUserReqCall(String uid) {
    }

    @Override
    public void onPlayError(String msg) {
        // The message goes to the listener unchanged, cast to PlayEventListener.
        if (this.eventListener != null) {
            ((PlayEventListener)this.eventListener).onPlayError(msg);
        }
    }
}
