/*
 * Callback interface that NetWorkStateChangeReceiver calls with the new state whenever it changes.
 */
package com.eldanex.live.sdk.room.receiver;

/**
 * 网络变化监听，由 NetWorkStateChangeReceiver 在网络状态改变时回调。
 */
public interface NetworkStateListener {

    void onNetWorkStateChange(NetWorkStateChangeReceiver.NetworkState e);
}
