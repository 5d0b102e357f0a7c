package com.eldanex.live.sdk.photopicker.utils;

import android.Manifest;

/**
 * The permissions PermissionUtils requests, one set per request.
 */
final class PermissionConstants {
    static final String[] READ_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    static final String[] WRITE_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    private PermissionConstants() {
    }
}
