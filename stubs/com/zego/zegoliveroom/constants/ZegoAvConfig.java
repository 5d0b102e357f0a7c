// Stand-in for com.zego.zegoliveroom.constants.ZegoAvConfig of the ZEGO live-room SDK (not served;
// no real streaming): capture and encode sizes and frame rate. Every level starts at 360x640.
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {

    private int captureWidth = 360;
    private int captureHeight = 640;
    private int encodeWidth = 360;
    private int encodeHeight = 640;
    private int videoFPS = 15;

    public ZegoAvConfig(int level) {
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }
}
