/*
 * Shared base for anchor and player rooms. The constructor registers the instance on the app
 * EventBus, and release unregisters it along with the network receiver, so a room keeps receiving
 * events until it is released. onActivityCreate registers a broadcast receiver for Wi-Fi and
 * connectivity changes and adds this room to NetWorkStateChangeReceiver's static listener
 * registry. Camera, audio and server-address events arrive on the main thread and go to the
 * eventListener set by subclasses; the server address also reaches the subclass hook. Observable
 * is extended so observers can be attached.
 */
package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.BaseRoomPlayer;
import com.eldanex.live.sdk.room.receiver.NetWorkStateChangeReceiver;
import com.eldanex.live.sdk.room.receiver.NetworkStateListener;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.event.LiveControllerEvent;
import com.eldanex.medialibrary.ijklive.IActivityLiftCycle;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RoomBase extends Observable implements NetworkStateListener, IActivityLiftCycle {

    private static String logTag = "MediaModule";

    protected NetWorkStateChangeReceiver netReceiver;
    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so a room must be
     * constructed on a thread that has one, or construction throws.
     */
    protected Handler handler = new Handler();//发送和接收消息
    protected EventBusHelper eventBus = EventBusHelper.getInstance();
    //背景布局
    protected ViewGroup previewContainer;
    // 视频渲染的区域
    protected ViewGroup videoContainer;


    protected boolean ready;
    protected RoomParams roomParams;

    protected int[] location = new int[2];

    /**
     * Must be non-null before registerNetWorkReceiver or unregisterNetWorkReceiver runs, since
     * both call methods on it.
     */
    protected Context context;
    /**
     * Stored as the base type; LiveRoom and PlayRoom cast it to their own listener interface for
     * side-specific callbacks.
     */
    protected LiveEventListener eventListener;
    protected BaseRoomPlayer delegate;

    public RoomBase() {
        // EventBus registers the runtime subclass, so the @Subscribe methods of LiveRoom, PlayRoom
        // and their subclasses are found; release balances this call.
        eventBus.register(this);
    }

    public void setRoomParams(RoomParams roomParams) {
        this.roomParams = roomParams;
    }

    public abstract void attachView(Context context, RoomType roomType, ViewGroup videoView, ViewGroup background);

    /**
     * 静音时调用，子类可重写
     */
    public void setMuted(boolean mute) {

    }

    /**
     * 直播room相关方法
     */

    public void setCameraEnabled(boolean enabled) {

    }

    /**
     * 贴纸开关，子类可重写
     */
    public void setStickerEnabled(boolean enabled) {

    }

    /**
     * 播放器和主播相关方法
     */
    public abstract void disconnectUser(int state);

    /**
     * 获得房间画面
     */
    public abstract View getView();


    public abstract void onNetWorkStateChange(NetWorkStateChangeReceiver.NetworkState state);

    /**
     * 设置界面隐藏或者显示
     */
    public abstract void setPkViews(View... views);

    public abstract void stopPk(String uid);

    /*
    获取状态：播放器
     */
    public abstract int getConnectUserCount();

    public abstract void onRoomServerAddress(ConfigEvent.RoomServerAddressBro address);

    public void onTipMessage(String tip) {

    }

    @Override
    public void onActivityCreate() {
        // Relies on context already being set; see registerNetWorkReceiver.
        registerNetWorkReceiver();
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityHomeKeyPressed() {

    }

    /**
     * 注册网络变化接收广播
     */
    public void registerNetWorkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The listener is added on every call, while the receiver is only created and registered
        // once, until unregisterNetWorkReceiver clears it.
        NetWorkStateChangeReceiver.registerListener(this);
        Logger2.info(logTag, "registerNetWorkStateReceiver");
        if (netReceiver == null) {
            netReceiver = new NetWorkStateChangeReceiver();
            context.registerReceiver(netReceiver, intentFilter);
        }
    }

    /**
     * 解绑网络变化接收广播
     */
    public void unregisterNetWorkReceiver() {
        // Does nothing when no receiver is held, so release without a prior onActivityCreate makes
        // no context call; the listener is removed only in this branch.
        if (netReceiver != null) {
            NetWorkStateChangeReceiver.unregisterListener(this);
            context.unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    public abstract void setCallEnabled(boolean b, String s);


    public abstract void connectUser(RoomUserInfo userInfo);

    public abstract void startCall(CallData r);


    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
    }

    public boolean release() {
        // EventBus is unregistered first, then the network receiver; true is returned to
        // subclasses that pass the result on, as PlayRoom does.
        eventBus.unregister(this);
        unregisterNetWorkReceiver();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenCameraFailBro(LiveControllerEvent.OpenCameraFailBro bro) {
        if (eventListener != null) {
            eventListener.onOpenCameraFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAudioFailBro(LiveControllerEvent.OpenAudioFailBro bro) {
        if (eventListener != null) {
            eventListener.onOpenAudioFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomServerAddress(ConfigEvent.RoomServerAddressBro bro) {
        // The UI listener hears the server address before the subclass hook runs, the reverse of
        // the order LiveRoom and PlayRoom use for their events.
        if (eventListener != null) {
            eventListener.onRoomServerAddress(bro);
        }
        onRoomServerAddress(bro);
    }
}
