/*
 * Groups event types: three carry one int value, and three carry nothing and signal by their type
 * alone.
 */
package com.eldanex.live.sdk.event;

public class IntEvents {

    public static class CountEvent {
        public int value;

        public CountEvent(int value) {
            this.value = value;
        }
    }

    /**
     * Empty events are told apart only by their class, so subscribers match on type.
     */
    public static class PingEvent {}

    public static class PongEvent {}

    public static class RefreshEvent {
        public int value;
        public RefreshEvent(int value) {
            this.value = value;
        }
    }

    public static class SelectEvent {
        public SelectEvent(int value) {
            this.value = value;
        }
        public int value;
    }

    public static class DismissEvent {}

}
