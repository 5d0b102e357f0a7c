/*
 * Callback run when an animation it was handed to has ended.
 */
package com.eldanex.live.sdk.room.game;

public interface AnimationEndCallback {
    public void onComplete();
}
