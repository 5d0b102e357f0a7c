/*
 * Dialog click handler that acts only on the positive button (which == -1,
 * DialogInterface.BUTTON_POSITIVE) and then calls PermissionHelper.INSTANCE.openAppDetails for the
 * held activity; other buttons do nothing.
 */
package com.eldanex.live.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.eldanex.live.permissionlibrary.helper.PermissionHelper;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {

    final Activity activity;

    OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == -1) {
            PermissionHelper.INSTANCE.openAppDetails(activity);
        }
    }
}
