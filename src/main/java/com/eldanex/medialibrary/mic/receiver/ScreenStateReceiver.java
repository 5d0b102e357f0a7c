/*
 * Fans screen-on, screen-off and user-present broadcasts out to listeners kept in a static list
 * shared by all instances. A receiver instance is registered with a Context through the instance
 * register method, while listeners use the synchronized static register and unRegister overloads.
 * onReceive then calls the matching method on every listener in list order.
 */
package com.eldanex.medialibrary.mic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.eldanex.live.lib.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public class ScreenStateReceiver extends BroadcastReceiver {

    private static final String TAG = "ScreenStateReceiver";

    public interface ScreenStateListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private String action = null;

    // 监听器列表
    private static final ArrayList<ScreenStateListener> listeners = new ArrayList<ScreenStateReceiver.ScreenStateListener>();

    public void register(Context mContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // ACTION_USER_UNLOCKED is in the filter but has no branch in onReceive, so those
        // broadcasts are only logged.
        filter.addAction(Intent.ACTION_USER_UNLOCKED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(this, filter);
    }


    // 注册和注销监听的方法
    public static synchronized void register(ScreenStateListener mListener) {

        if (listeners != null) {
            // Duplicate listeners are ignored, so each listener gets one call per broadcast.
            if (!listeners.contains(mListener)) {
                listeners.add(mListener);
            }
        }
    }

    public static synchronized void unRegister(ScreenStateListener mListener) {
        if (listeners != null) {
            if (listeners.contains(mListener)) {
                listeners.remove(mListener);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "onReceive()========");
        if (listeners != null) {
            Iterator<ScreenStateListener> itr = listeners.iterator();
            if (itr != null) {
                // The action is stored in a field, so it holds the last action received until the
                // next broadcast overwrites it.
                action = intent.getAction();
                Logger2.log(TAG, "onReceive()========,action:" + action);
                // One iterator serves whichever branch matches; only one branch runs per
                // broadcast, and an unmatched action reaches no listener.
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    while (itr.hasNext()) {
                        itr.next().onScreenOn();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    while (itr.hasNext()) {
                        itr.next().onScreenOff();
                    }
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    while (itr.hasNext()) {
                        itr.next().onUserPresent();
                    }
                }
            }
        }

    }
}
