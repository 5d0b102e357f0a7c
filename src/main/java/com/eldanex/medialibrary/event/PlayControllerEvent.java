package com.eldanex.medialibrary.event;

/**
 * 播放器事件，只靠类型区分，不带数据。
 */
public class PlayControllerEvent {

    /**
     * 开始播放
     */
    public static class PlayStartBro {
    }

    /**
     * 播放超时
     */
    public static class PlayOvertimeBro {
    }
}
