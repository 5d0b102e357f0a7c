/*
 * Checks storage and camera permissions through PermissionHelper and, when one is missing, issues
 * a request for it and returns false. Callers therefore go ahead only on true; false means the
 * permission was absent when checked and a request has been started. Each method pairs a numeric
 * code with a PermissionConstants value: 1 for camera, 2 for read storage and 3 for write storage.
 * Read storage and write storage through an Activity are requested from the activity; the other
 * two are requested from a fragment.
 */
package com.eldanex.live.sdk.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.eldanex.live.permissionlibrary.permission.PermissionHelper;

public class PermissionUtils {
    public static boolean checkAndRequestReadStorage(Activity activity) {
        boolean hasPermission = true;
        if (!PermissionHelper.Companion.hasPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            // The empty string is passed as-is to the request, which also carries code 2 and the
            // READ_STORAGE constant.
            PermissionHelper.Companion.requestPermissions(activity, "", 2, PermissionConstants.READ_STORAGE);
            hasPermission = false;
        }
        return hasPermission;
    }

    public static boolean checkAndRequestWriteStorage(Fragment fragment) {
        boolean hasPermission = true;
        // The check uses the fragment's context, but the request is issued through the fragment
        // itself.
        if (!PermissionHelper.Companion.hasPermissions(fragment.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.Companion.requestPermissions(fragment, "", 3, PermissionConstants.WRITE_STORAGE);
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Same check and request code 3 as the fragment variant, issued through an Activity instead.
     */
    public static boolean checkAndRequestWriteStorageActivity(Activity activity) {
        boolean hasPermission = true;
        if (!PermissionHelper.Companion.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.Companion.requestPermissions(activity, "", 3, PermissionConstants.WRITE_STORAGE);
            hasPermission = false;
        }
        return hasPermission;
    }

    public static boolean checkAndRequestCamera(Fragment fragment) {
        boolean hasPermission = true;
        // Camera requests use code 1, distinct from the storage codes 2 and 3.
        if (!PermissionHelper.Companion.hasPermissions(fragment.getContext(), new String[]{Manifest.permission.CAMERA})) {
            PermissionHelper.Companion.requestPermissions(fragment, "", 1, PermissionConstants.CAMERA);
            hasPermission = false;
        }
        return hasPermission;
    }
}
