/*
 * Holds string constants for live playback: a log tag, a base play address, and key names grouped
 * per player.
 */
package com.eldanex.medialibrary.constants;

public class RoomPlayConstants {


    public static final String LOG_TAG = "KSY_LOG_LIVE";
    public static final String BASE_PLAY_URL = "http://play-cdn.example/live/";


    public static class KSYPlayerC {
        public static final String PLAY_URL = "live_url";
    }

    public static class ZegoPlayerC {
        public static final String ROOM_ID = "room_id";
    }
}
