/*
 * Lazily created, process-wide holder (guarded by the class lock) of one ZegoLiveRoom, its current
 * ZegoAvConfig and the active beauty strategy. initSDK must run first: until then getZegoLiveRoom
 * returns null, and setBeautyData has no context to build a strategy from. initUserInfo sets the
 * static UID and the SDK user, independently of initSDK. A config passed to setZegoConfig before
 * initSDK is replaced by initSDK's default.
 */
package com.eldanex.medialibrary.zg;

import android.content.Context;

import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.streamer.beauty.IBeautyStragety;
import com.eldanex.medialibrary.streamer.beauty.NamaBeauty;
import com.eldanex.medialibrary.utils.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * 即构 SDK 的全局入口：一个进程只有一个 ZegoLiveRoom 和一份音视频配置。
 * 推流器和播放器都从这里取 ZegoLiveRoom；UID 是当前用户在即构房间里的 id，
 * 也是自己推流的流 id（主播推流的房间 id）。
 * 美颜由美颜策略（NamaBeauty）处理，美颜参数和特效经这里转给它。
 */
public class ZegoApiManager {
    private static final String TAG = "ZegoApiManager";

    /** 当前用户的 uid，登录后由 initUserInfo 设置 */
    public static String UID = "";

    private static ZegoApiManager sInstance;

    private Context context;
    private ZegoLiveRoom zegoLiveRoom;
    private ZegoAvConfig zegoAvConfig;
    private IBeautyStragety beautyStragety;

    private ZegoApiManager() {
    }

    public static synchronized ZegoApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ZegoApiManager();
        }
        return sInstance;
    }

    /**
     * 创建 ZegoLiveRoom 并设置默认的音视频配置
     */
    public void initSDK(Context context) {
        // The application context is kept rather than the caller's, so the singleton holds no
        // Activity; setBeautyData needs it to build a NamaBeauty.
        this.context = context.getApplicationContext();
        // Repeated initSDK calls reuse the same room object.
        if (zegoLiveRoom == null) {
            zegoLiveRoom = new ZegoLiveRoom();
        }
        // A fresh default config on every call, replacing any set earlier through setZegoConfig.
        zegoAvConfig = new ZegoAvConfig(3);
        zegoLiveRoom.setAVConfig(zegoAvConfig);
        Logger.dPushStreamLog(TAG, "initSDK()");
    }

    public void initUserInfo(String uid, String name) {
        UID = uid;
        // Static on the SDK class, so it takes effect whether or not initSDK has created a room.
        ZegoLiveRoom.setUser(uid, name);
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public ZegoAvConfig getZegoAvConfig() {
        return zegoAvConfig;
    }

    public void setZegoConfig(ZegoAvConfig config) {
        zegoAvConfig = config;
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setAVConfig(config);
        }
    }

    /**
     * 换掉美颜策略时销毁原来的；传 null 即关闭美颜（推流结束时）。
     */
    public void setBeautyStragety(IBeautyStragety stragety) {
        // The identity check keeps a strategy passed in again from being destroyed while still in
        // use; passing null destroys the current one.
        if (beautyStragety != null && beautyStragety != stragety) {
            beautyStragety.destroy();
        }
        beautyStragety = stragety;
    }

    /**
     * 没有美颜策略时用这份参数新建一个
     */
    public void setBeautyData(BeautyBean beautyBean) {
        // Without a context, before initSDK, the beauty data is dropped and no strategy is made.
        if (beautyStragety == null) {
            if (context != null) {
                beautyStragety = new NamaBeauty(context, beautyBean);
            }
        } else {
            beautyStragety.notifyDataChange(beautyBean);
        }
    }

    public void setBeautyEffect(BeautyEffectBean beautyEffectBean) {
        if (beautyStragety != null) {
            beautyStragety.notifyDataChange(beautyEffectBean);
        }
    }

    /**
     * isFront is not passed on; each call invokes switchCamera once on the current strategy.
     */
    public void setSwitchCameraChange(boolean isFront) {
        if (beautyStragety != null) {
            beautyStragety.switchCamera();
        }
    }
}
