/*
 * Dialog click handler that calls PermissionUtils.INSTANCE.openSettingsWithFallback with the held
 * activity, for the positive button only (which == -1); any other button is ignored.
 */
package com.eldanex.live.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class RequestPermissionListener implements DialogInterface.OnClickListener {

    final Activity activity;

    RequestPermissionListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == -1) {
            PermissionUtils.INSTANCE.openSettingsWithFallback(activity);
        }

    }

}
