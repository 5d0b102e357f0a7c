/*
 * Holds one field-less event type for the overlay-permission case; FloatWindowUnavailableEvent
 * extends it.
 */
package com.eldanex.live.sdk.room.event;

/**
 * 悬浮窗权限的事件
 */
public class AlertWindowEvents {

    public static class AlertWindowEvent {
    }
}
