package com.eldanex.live.permissionlibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;

/**
 * One shared helper (INSTANCE, also reached as instance and checker) that checks grants and
 * sends the user to this app's system settings page to grant what was refused.
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();
    public static final PermissionHelper instance = INSTANCE;
    public static final PermissionHelper checker = INSTANCE;

    private PermissionHelper() {
    }

    /**
     * True when every permission is granted, counting a denied app op as not granted.
     */
    public boolean isAllGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system's details page of this app, where its permissions are switched.
     */
    public void openAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void openSettings(Activity activity) {
        openAppDetails(activity);
    }
}
