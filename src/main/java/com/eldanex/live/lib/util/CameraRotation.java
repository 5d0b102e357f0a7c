package com.eldanex.live.lib.util;

import android.hardware.Camera;

/**
 * How far the sensor of the camera facing this way is turned: its CameraInfo orientation, or the
 * usual 270 (front) and 90 (back) when no such camera is found.
 */
public class CameraRotation {

    public static int rotationFor(int cameraFacing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0, n = Camera.getNumberOfCameras(); i < n; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    return info.orientation;
                }
            }
        } catch (RuntimeException e) {
            Logger2.error("CameraRotation", "getCameraInfo", e);
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
