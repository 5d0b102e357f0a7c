package com.eldanex.live.sdk.room.controller;

/**
 * Told when the close button of the first (onRetry) or the second (onEmpty) call window is
 * tapped; the button shows on the user's own call only.
 */
public interface PlayViewListener {
    void onRetry();
    void onEmpty();
}
