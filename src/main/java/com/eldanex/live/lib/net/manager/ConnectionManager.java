package com.eldanex.live.lib.net.manager;

import com.eldanex.live.lib.http.client.HttpClientHolder;

/**
 * The app's HTTP connections as a whole.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    /**
     * Cancels every call queued or under way; each one ends in its handler's network failure.
     */
    public void disconnect() {
        HttpClientHolder.getInstance().getClient().dispatcher().cancelAll();
    }
}
