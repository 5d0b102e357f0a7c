// Stand-in for com.ksyun.media.rtc.network.NetworkUtil of the KSYun live-streaming SDK (not served; no real streaming): keeps the listeners; no network change
// is watched, so none is reported.
package com.ksyun.media.rtc.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

    private static final NetworkUtil INSTANCE = new NetworkUtil();
    private final List<NetworkListener> listeners = new ArrayList<>();

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * 0: no network type is known here.
     */
    public int getNetworkType() {
        return 0;
    }

    public interface NetworkListener {
        void onNetworkConnected();

        void onNetworkDisconnected();

        void onNetworkTypeChanged();
    }
}
