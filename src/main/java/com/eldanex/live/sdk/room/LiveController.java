/*
 * Drives a push streamer for a live room. The constructor builds a ZegoPushStreamer on the given
 * views and applies starting beauty settings from BeautyConfig. EventBus handlers forward camera,
 * beauty, effect, torch, mirror, focus and device-type requests to the streamer. Local camera
 * flags are kept and broadcast as CameraStatusBro events. Lifecycle callbacks forward to the
 * streamer, and onActivityDestroy drops it, after which the null-guarded methods do nothing. Call
 * and link methods act only when the streamer is a ZegoPushStreamer.
 */
package com.eldanex.live.sdk.room;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.TextureView;

import com.eldanex.live.sdk.room.event.FloatEvents;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.LiveControllerEvent;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;
import com.eldanex.medialibrary.streamer.BaseStreamer;
import com.eldanex.medialibrary.streamer.ZegoPushStreamer;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveController extends BaseRoomPlayer {
    /**
     * Set by the close event; once true, the camera, beauty, torch and mirror handlers ignore
     * events.
     */
    private boolean roomClosed;
    private boolean beautyEnabled;
    /**
     * Local copies of the camera state, sent in every CameraStatusBro; the torch can be on only
     * while the rear camera is in use.
     */
    private boolean frontCamera, torchOn;
    private BaseStreamer streamer;

    /**
     * The context must also implement BeautyEffectCallback, or the cast below throws
     * ClassCastException.
     */
    public LiveController(Context context, TextureView view, TextureView secondView, TextureView thirdView) {
        streamer = new ZegoPushStreamer(context, view, secondView, thirdView, this);
        // initial beauty settings
        if (BeautyConfig.getInstance().isEffectSelected()) {
            // When an effect was last selected (index 4), the default preset is applied instead of
            // that entry.
            streamer.setBeautyData(BeautyConfig.getInstance().getDefaultBeauty());
        } else {
            streamer.setBeautyData(BeautyConfig.getInstance().getCurrentBeauty());
        }
        // 美颜特效以及切换
        streamer.setBeautyEffectCallback((BeautyEffectCallback) context);
        // 初始化视频设备相关的设置
        initFlags();
    }

    // init Views when pking
    public void setPkViews(TextureView pkView, TextureView pkMirror) {
        if (pkView != null && pkMirror != null && streamer != null && streamer instanceof ZegoPushStreamer) {
            ((ZegoPushStreamer) streamer).setPkView(pkView, pkMirror);
        }
    }

    /**
     * Starts in the front-camera, torch-off, beauty-on state that the handlers then toggle.
     */
    private void initFlags() {
        frontCamera = true;
        torchOn = false;
        beautyEnabled = true;
        roomClosed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomLogicCloseRoom(FloatEvents.CloseFloatEvent event) {
        RoomLog.logMediaPlayer("LiveController", "onEventRoomLogicCloseRoom()," + "房间关闭，停止推流，释放资源" + toString());
        if (streamer != null) {
            streamer.destroy();
        }
        // The streamer is destroyed but still referenced, so null checks alone do not skip it;
        // this flag blocks the camera handlers.
        roomClosed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleSwitchCameraType(LiveControllerEvent.HandleSwitchCameraType event) {
        if (!roomClosed) {
            // The streamer is asked for the opposite side before the flag flips. Switching to the
            // front camera also records the torch as off.
            streamer.onSwitchCamera(!frontCamera);
            frontCamera = !frontCamera;
            if (frontCamera) {
                torchOn = false;
            }
            // frontCamera , torchOn , beautyEnabled
            postEvent(new LiveControllerEvent.CameraStatusBro(frontCamera, torchOn, beautyEnabled));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleSwitchCameraBeauty(LiveControllerEvent.HandleSwitchCameraBeauty event) {
        if (!roomClosed && streamer != null) {
            streamer.onBeautyChange(event.bean);
            // Toggles on every event, whatever bean the event carries.
            beautyEnabled = !beautyEnabled;
            postEvent(new LiveControllerEvent.CameraStatusBro(frontCamera, torchOn, beautyEnabled));
        }
    }

    /**
     * 切换美颜特效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleSwitchEffect(LiveControllerEvent.HandleSwitchBeautyEffect event) {
        if (streamer != null) {
            streamer.onBeautyEffectChange(event.effectBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleSwitchCameraLight(LiveControllerEvent.HandleSwitchCameraLight event) {
        if (!roomClosed) {
            // The front camera has no torch, so a not-supported event is posted and the torch
            // state stays unchanged.
            if (frontCamera) {
                postEvent(new LiveControllerEvent.CamerLingtingNotSupportBro());
            } else {
                streamer.onLight(!torchOn);
                torchOn = !torchOn;
                postEvent(new LiveControllerEvent.CameraStatusBro(frontCamera, torchOn, beautyEnabled));
            }
        }
    }

    /**
     * Runs on a background thread and passes the inverse of the event's mirror flag to the
     * streamer.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventHandleSwitchCameraMirror(LiveControllerEvent.HandleSwitchCameraMirror event) {
        if (!roomClosed) {
            streamer.onSwitchMirror(!event.isMirror);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouch(MotionEvent motionEvent) {
        if (streamer != null) streamer.focusCamera(motionEvent);
    }

    /**
     * Runs asynchronously, off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventSwitchDevType(LiveControllerEvent.LiveDevTypeEvent event) {
        if (streamer != null) {
            streamer.switchDeviceType(event.devType);
        }
    }

    @Override
    public void initialize(Bundle playParam) {
        RoomLog.logMediaPlayer("LiveController", "initControllerConfig(),推流对象开始初始化");
        streamer.initialize(playParam);
    }

    @Override
    public void prepareRoom() {
        // Unlike initialize, this calls the streamer's no-argument initialize.
        streamer.initialize();
    }

    @Override
    public void onActivityPause() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityPause()");
            streamer.onActivityPause();
        }
    }

    @Override
    public void onActivityResume() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityResume()," + "推流resume");
            streamer.onActivityResume();
        }
    }

    @Override
    public void onActivityCreate() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityCreate()");
            streamer.onActivityCreate();
        }
    }

    @Override
    public void onActivityStart() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityStart()," + "start");
            streamer.onActivityStart();
        }
    }

    @Override
    public void onActivityStop() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityStop()," + "stop");
            streamer.onActivityStop();
        }
    }

    @Override
    public void onActivityHomeKeyPressed() {
        if (streamer != null) {
            RoomLog.logMediaPlayer("LiveController", "onActivityHomeKeyPressed()," + ",推流pause");
            streamer.onActivityHomeKeyPressed();
        }
    }

    @Override
    public void onActivityDestroy() {
        RoomLog.logMediaPlayer("LiveController", "onActivityDestroy()," + "livecontroller onActivityDestroy");
        if (streamer != null) {
            streamer.onActivityDestroy();
            // Clearing the reference turns every later null-guarded call into a no-op; unguarded
            // handlers and initialize would then throw NullPointerException.
            streamer = null;
        }
    }

    @Override
    public void destroy() {
        // Keeps the reference, unlike onActivityDestroy.
        if (streamer != null) streamer.destroy();
    }

    @Override
    public void setCallListener(ICallListener callListener2) {
        if (streamer != null) streamer.setCallListener(callListener2);
    }

    @Override
    public void setRoomType(RoomType roomType) {
        if (streamer != null) streamer.setRoomType(roomType);
    }

    public void setCallEnabled(boolean enable, String room_id) {
        if (streamer != null && streamer instanceof ZegoPushStreamer) {
            // enableCall is declared on BaseStreamer but is only called for a ZegoPushStreamer.
            streamer.enableCall(enable, room_id);
        }
    }

    public void disconnectUser(int userId) {
        if (streamer != null && streamer instanceof ZegoPushStreamer) {
            ((ZegoPushStreamer) streamer).disconnectUser(userId);
        }
    }

    public void disconnectUser(String room_id) {
        if (streamer != null && streamer instanceof ZegoPushStreamer) {
            ((ZegoPushStreamer) streamer).disconnectUser(room_id);
        }
    }

    public int getConnectUserCount() {
        // Without a ZegoPushStreamer, this reports no connected users and no received calls.
        return (streamer != null && streamer instanceof ZegoPushStreamer) ? ((ZegoPushStreamer) streamer).getConnectUserCount() : 0;
    }

    public boolean isRecvUserCall(String room_id) {
        return (streamer != null && streamer instanceof ZegoPushStreamer) ? ((ZegoPushStreamer) streamer).isRecvUserCall(room_id) : false;
    }

    public void startCall(CallData callData) {
        if (streamer != null && streamer instanceof ZegoPushStreamer)
            streamer.startCall(callData);
    }

    /**
     * The streamer has no tip display; the tip goes to the room log.
     */
    public void showTipMessage(String msg) {
        RoomLog.logMediaPlayer("LiveController", "showTipMessage()," + msg);
    }

    public void stopCall(String room_id) {
        if (streamer != null && streamer instanceof ZegoPushStreamer) {
            // The second argument, false, is passed to the streamer's stopCall.
            streamer.stopCall(new CallData(2, room_id), false);
        }
    }
}
