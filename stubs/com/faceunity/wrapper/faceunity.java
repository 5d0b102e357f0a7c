// Stand-in for com.faceunity.wrapper.faceunity, the FaceUnity (Nama) beauty-filter engine (not
// served). Its licence check stays in force: this stand-in holds no key and refuses every authpack
// passed to fuSetup, so the engine is never set up. Without it no item is created (handle 0) and
// frames are handed back untouched, i.e. no beauty filter is applied.
package com.faceunity.wrapper;

public class faceunity {

    /**
     * Always refuses the licence: returns 0, and the engine stays not set up.
     */
    public static int fuSetup(byte[] v3Data, byte[] arData, byte[] authpack) {
        return 0;
    }

    /**
     * 0: no item, as the engine was never set up.
     */
    public static int fuCreateItemFromPackage(byte[] data) {
        return 0;
    }

    public static int fuItemSetParam(int item, String name, double value) {
        return 0;
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return 0;
    }

    public static void fuDestroyItem(int item) {
    }

    public static void fuDestroyAllItems() {
    }

    /**
     * Leaves the frame as it is.
     */
    public static int fuRenderToNV21Image(byte[] image, int width, int height, int frameId, int[] items, int flags) {
        return 0;
    }

    /**
     * Leaves the frame as it is.
     */
    public static int fuRenderToRgbaImage(byte[] image, int width, int height, int frameId, int[] items, int flags) {
        return 0;
    }

    public static int fuCreateEGLContext() {
        return 0;
    }

    public static int fuReleaseEGLContext() {
        return 0;
    }

    public static void fuOnCameraChange() {
    }

    public static void fuOnDeviceLost() {
    }
}
