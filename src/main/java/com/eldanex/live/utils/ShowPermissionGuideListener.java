/*
 * Dialog click handler that calls PermissionUtils.INSTANCE.requestOverlayPermission with the held
 * activity, for the positive button only (which == -1); other buttons are ignored.
 */
package com.eldanex.live.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ShowPermissionGuideListener implements DialogInterface.OnClickListener {

    final Activity activity;

    ShowPermissionGuideListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (which == -1) {

            PermissionUtils.INSTANCE.requestOverlayPermission(activity);

        }

    }

}
