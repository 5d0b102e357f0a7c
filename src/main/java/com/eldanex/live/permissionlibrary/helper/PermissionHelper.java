package com.eldanex.live.permissionlibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

    /**
     * Sends the user to where drawing over other apps is switched on: the system's overlay page
     * from API 23, before that this app's details page, where vendor systems keep the switch.
     */
    public static void requestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            INSTANCE.openAppDetails(activity);
        }
    }
}
