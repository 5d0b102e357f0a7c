/*
 * Groups small event classes for live streaming and camera control. Each one carries the result of
 * a single step in public fields, or carries nothing at all. Several share the same shape, a lone
 * isSuccess flag, so a receiver can tell them apart only by their class. The beauty events hold
 * BeautyBean or BeautyEffectBean objects by reference.
 */
package com.eldanex.medialibrary.event;

import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;

public class LiveControllerEvent {

    /**
     * The mic auth, register and unregister events and the start-call and stop-call events below
     * all follow this pattern: the constructor stores one success flag.
     */
    public static class KsyLiveMicAuth {
        public KsyLiveMicAuth(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess;
    }

    public static class KsyLiveMicRegister {
        public KsyLiveMicRegister(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess;
    }

    public static class KsyLiveMicUnRegister {
        public KsyLiveMicUnRegister(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess;
    }

    public static class KsyLiveStartCall {
        public KsyLiveStartCall(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess;
    }

    public static class KsyLiveStopCall {
        public KsyLiveStopCall(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess;
    }

    public static class ReceiveRemoteCall {
        public boolean isSuccess;

        public ReceiveRemoteCall(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    /**
     * 切换镜头类型回调
     */
    public static class HandleSwitchCameraType {}



    //摄像头状态回调
    public static class CameraStatusBro {
        public boolean cameara;
        public boolean lighting;
        public boolean beauty;

        /**
         * All three arguments are booleans in the order camera, lighting, beauty, so swapped
         * arguments still compile. Check the order at each call site.
         */
        public CameraStatusBro(boolean cameara, boolean lighting, boolean beauty) {
            this.cameara = cameara;
            this.lighting = lighting;
            this.beauty = beauty;
        }
    }

    //开启音频失败回调
    public static class OpenAudioFailBro {}

    //开启视频失败回调
    public static class OpenCameraFailBro {}

    //不支持闪光灯回调
    public static class CamerLingtingNotSupportBro {}

    //直播被异常中断回调
    public static class LiveFailBro {}

    //直播暂停回调
    public static class LivePause {
        public LivePause(boolean isNeedTipAnchor) {
            this.isNeedTipAnchor = isNeedTipAnchor;
        }
        public boolean isNeedTipAnchor;
    }

    //开播的状态回调
    public static class LiveStartBro {}

    //直播的设备类型
    public static class LiveDevTypeEvent {
        /**
         * devType is a single byte. The values it takes come from the sender and are not defined
         * in this class.
         */
        public byte devType;

        public LiveDevTypeEvent(byte devType) {
            this.devType = devType;
        }
    }

    //切换美颜效果回调
    public static class HandleSwitchBeautyEffect{
        /**
         * The effect bean is stored by reference, so later changes to that object are visible to
         * whoever holds the event.
         */
        public HandleSwitchBeautyEffect(BeautyEffectBean effectBean){
            this.effectBean=effectBean;
        }
        public BeautyEffectBean effectBean;
    }

    //切换美颜级别回调
    public static class HandleSwitchCameraBeauty {
        public BeautyBean bean;
        public HandleSwitchCameraBeauty(BeautyBean bean) {
            this.bean=bean;
        }
    }

    //切换镜像回调
    public static class HandleSwitchCameraMirror{
        public HandleSwitchCameraMirror(boolean isMirror){
            this.isMirror=isMirror;
        }
        public boolean isMirror;
    }

    //闪光灯回调
    public static class HandleSwitchCameraLight{ }


}
