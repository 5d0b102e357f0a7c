package com.eldanex.live.sdk.room.controller;

/**
 * Notified when the play view is created and destroyed.
 */
public interface PlayViewListener {
    void onViewCreated();
    void onViewDestroyed();
}
