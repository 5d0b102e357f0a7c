/*
 * Holds EventMarker, an event type that carries no data.
 */
package com.eldanex.live.sdk.event;

/**
 * 事件类
 */
public class EventTypes {

    public static class EventMarker {
    }

}
