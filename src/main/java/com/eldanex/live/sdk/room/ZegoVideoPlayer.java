/*
 * Adapts a ZegoPlayWrapper to the BaseRoomPlayer contract. The constructor builds the wrapper over
 * three texture views and hands it this object, and the lifecycle, setup and teardown methods
 * forward to it, mostly skipping when it is null. Call and PK methods act only when the wrapper is
 * a ZegoPlayWrapper, and startZegoCall applies the default beauty settings and effect 0 before
 * starting the call. Log lines go to the media-player room log through the static logEvent.
 */
package com.eldanex.live.sdk.room;

import android.content.Context;
import android.os.Bundle;
import android.view.TextureView;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.room.event.FloatEvents.CloseFloatEvent;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.ijklive.AbstractPlayer;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;
import com.eldanex.medialibrary.player.ZegoPlayWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即构视频播放器
 **/
public class ZegoVideoPlayer extends BaseRoomPlayer {
    private final static String logTag = ZegoVideoPlayer.class.getSimpleName();
    /**
     * Assigned once in the constructor; the null checks below guard the methods that forward to
     * it.
     */
    private AbstractPlayer<TextureView> player = null;

    public ZegoVideoPlayer(Context context, TextureView t1, TextureView t2, TextureView t3) {
        // The wrapper receives this player as its last argument, alongside the three views.
        player = new ZegoPlayWrapper<>(context, t1, t2, t3, this);
    }

    /**
     * Runs on a bus worker thread and only logs; the player is not torn down here, which is left
     * to destroy.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventRoomLogicCloseRoom(CloseFloatEvent event) {
        logEvent(getClass(), "onEventRoomLogicCloseRoom", "finishRoom room");
    }

    @Override
    public void onActivityPause() {
        if (player != null) {
            logEvent(getClass(), "onActivityPause", "onActivityPause");
            player.onActivityPause();
        }
    }

    @Override
    public void onActivityResume() {
        if (player != null) {
            logEvent(getClass(), "onActivityResume", "onActivityResume");
            player.onActivityResume();
        }
    }

    @Override
    public void onActivityCreate() {
        if (player != null) {
            logEvent(getClass(), "onActivityCreate", "onActivityCreate");
            player.onActivityCreate();
        }
    }

    @Override
    public void onActivityStart() {
        if (player != null) {
            logEvent(getClass(), "onActivityStart", "onActivityStart");
            player.onActivityStart();
        }
    }

    @Override
    public void onActivityStop() {
        if (player != null) {
            logEvent(getClass(), "onActivityStop", "onActivityStop");
            player.onActivityStop();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (player != null) {
            logEvent(getClass(), "onActivityDestroy", "onActivityDestroy");
            player.onActivityDestroy();
        }
    }

    @Override
    public void onActivityHomeKeyPressed() {
        if (player != null) {
            logEvent(getClass(), "onActivityHomeKeyPressed", "onActivityHomeKeyPressed");
            player.onActivityHomeKeyPressed();
        }
    }

    public void setPkView(TextureView tv1, TextureView tv2) {
        // Ignored unless both views are non-null and the player is a ZegoPlayWrapper.
        if (tv1 != null && tv2 != null && player != null && player instanceof ZegoPlayWrapper) {
            ((ZegoPlayWrapper) player).setPkView(tv1, tv2);
        }
    }


    @Override
    public void prepareRoom() {

    }

    @Override
    public void initialize(Bundle data) {
        // Not null-checked, since the constructor always assigns the player; the log label differs
        // from the method name.
        logEvent(getClass(), "initControllerConfig", "");
        player.initialize(data);
    }

    @Override
    public void destroy() {
        Logger2.log(logTag, "destroy(),mBaseVideo:" + player);
        if (player != null) {
            player.destroy();
        }
    }

    @Override
    public void setCallListener(ICallListener mCallListener) {
        if (player != null) {
            player.setCallListener(mCallListener);
        }
    }

    @Override
    public void setRoomType(RoomType type) {
        if (player != null) {
            player.setRoomType(type);
        }
    }

    /**
     * Writes the event and content joined by a comma under logTag; for example, onActivityPause
     * logs "onActivityPause,onActivityPause".
     */
    public static void logEvent(Class clazz, String event, String content) {
        RoomLog.logMediaPlayer(logTag, event + "," + content);
    }

    public void startZegoCall() {
        Logger2.log(logTag, "zegoStartCall()");
        if (player != null) {
            // Default beauty data and effect bean 0 from BeautyConfig are applied before the call
            // starts, so a call always begins with those settings.
            player.setBeautyData(BeautyConfig.getInstance().getDefaultBeauty());
            player.onBeautyEffectChange(BeautyConfig.getInstance().findEffectBean(0));
        }
        if (player != null && player instanceof ZegoPlayWrapper) {
            // A null CallData starts the plain call, while startPk passes its own data.
            player.startCall(null);
        }

    }

    public void stopZegoCall(boolean isAudioMode) {
        Logger2.log(logTag, "zegoStopCall");
        if (player != null && player instanceof ZegoPlayWrapper) {
            player.stopCall(null, isAudioMode);
        }
    }

    public void stopPk(boolean isAudioMode, String callId) {
        Logger2.log(logTag, "zegoStopPK");
        if (player != null && player instanceof ZegoPlayWrapper) {
            // PK stop passes a CallData built from 2 and the call id, whereas stopZegoCall passes
            // null.
            player.stopCall(new CallData(2, callId), isAudioMode);
        }
    }

    public void startPk(CallData data) {
        Logger2.log(logTag, "startPk()");
        if (player != null && player instanceof ZegoPlayWrapper) {
            player.startCall(data);
        }
    }
}
