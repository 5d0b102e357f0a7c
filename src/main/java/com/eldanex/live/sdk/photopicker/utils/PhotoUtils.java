package com.eldanex.live.sdk.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Checks made before a photo is loaded into a view.
 */
public class PhotoUtils {

    /**
     * False for no context, and for an activity that is finishing or destroyed, where an image
     * load must not start.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the app may read external storage, where the photos are kept.
     */
    public static boolean hasStorageAccess(Context context) {
        return isContextValid(context) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
