/*
 * Handles the permission dialog's buttons for HeadImgModifyActivity. The positive button opens the
 * settings screen through PermissionHelper for that activity, and every other button does nothing.
 */
package com.eldanex.live.ui.personal;

import android.content.DialogInterface;

import com.eldanex.live.permissionlibrary.helper.PermissionHelper;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final HeadImgModifyActivity activity;

    PermissionDialogClickListener(HeadImgModifyActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (id) {
            case DialogInterface.BUTTON_POSITIVE:
                PermissionHelper.instance.openSettings(activity);
                break;
        }
    }
}
