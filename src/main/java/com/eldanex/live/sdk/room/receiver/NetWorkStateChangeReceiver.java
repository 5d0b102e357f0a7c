/*
 * Broadcast receiver that reduces connectivity to none, Wi-Fi or mobile. It passes the state to
 * the registered listeners only when it differs from the last state seen. The listener list and
 * the last state are static, so every receiver instance shares them.
 */
package com.eldanex.live.sdk.room.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldanex.live.lib.util.Logger2;

import java.util.ArrayList;

/**
 * 网络状态变化广播。收到广播时算出当前网络状态，状态和上一次不同时通知所有注册的监听。
 */
public class NetWorkStateChangeReceiver extends BroadcastReceiver {

    public enum NetworkState {
        NONE, WIFI, MOBILE
    }

    private static final ArrayList<NetworkStateListener> listeners = new ArrayList<>();
    /**
     * Starts null, so the first broadcast always notifies.
     */
    private static NetworkState lastState;

    public static synchronized void registerListener(NetworkStateListener listener) {
        // Duplicates are skipped, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregisterListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkState state = getState(context);
        Logger2.info("NetWorkStateChangeReceiver", "onReceive(),state:" + state);
        ArrayList<NetworkStateListener> targets;
        synchronized (NetWorkStateChangeReceiver.class) {
            if (state == lastState) {
                return;
            }
            lastState = state;
            // Listeners are called from a copy, outside the lock, so a listener may register or
            // unregister during its own callback.
            targets = new ArrayList<>(listeners);
        }
        for (NetworkStateListener l : targets) {
            l.onNetWorkStateChange(state);
        }
    }

    private static NetworkState getState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No active network, or one that is not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }
}
