/*
 * Holds one room-type number, fixed at construction; getType returns it unchanged.
 */
package com.eldanex.medialibrary.bean;

/**
 * 房间类型：0 为视频房间，1 为语音房间（只推拉音频，不开摄像头）。
 */
public class RoomType {
    private int type;

    public RoomType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
