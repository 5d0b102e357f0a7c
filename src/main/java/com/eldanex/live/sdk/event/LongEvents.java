/*
 * Groups events that carry long values: either one timestamp or a start and end pair.
 */
package com.eldanex.live.sdk.event;

public class LongEvents {

    public static class TimestampEvent {
        public long timestamp;

        public TimestampEvent(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class TimeRangeEvent {
        public long start;
        public long end;

        /**
         * The two ends are stored as given; nothing checks their order.
         */
        public TimeRangeEvent(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

}
