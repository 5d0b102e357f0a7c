package com.eldanex.live.permissionlibrary.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import java.util.List;

/**
 * Version-specific permission operations. Here Fragment is the framework class and the support
 * Fragment is spelled out in full. Request outcomes go to a PermissionCallback.
 */
public interface PermissionHelper {
    boolean hasPermissions(Context context, String... permissions);

    void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions);

    void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions);

    void requestPermissions(android.support.v4.app.Fragment fragment, String rationale, int requestCode, String... permissions);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean shouldShowRequestPermissionRationale(Activity host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(Fragment host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(android.support.v4.app.Fragment host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(Activity host, String deniedPermission);

    boolean shouldShowRequestPermissionRationale(Fragment host, String deniedPermission);

    boolean shouldShowRequestPermissionRationale(android.support.v4.app.Fragment host, String deniedPermission);
}
