/*
 * Handles the update dialog's buttons. Positive dismisses the dialog and opens the manager's
 * apkUrl with an ACTION_VIEW intent started from the manager's activity; when updateType is 2, the
 * app then exits. Negative only dismisses. The manager's fields are read at click time, so apkUrl,
 * activity and updateType must be set before a button is pressed, and any other button value does
 * nothing.
 */
package com.eldanex.live.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.testint.LiveApplication;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // An empty or null URL is only logged, so the dialog closes with no further
                // action.
                if (TextUtils.isEmpty(manager.apkUrl)) {
                    Logger2.warn("UpdateManager", "apkUrl is null");
                } else {
                    // If startActivity throws, for example when no app can open the URL, the exit
                    // call after it is skipped and the URL is logged with the exception.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(manager.apkUrl));
                        manager.activity.startActivity(intent);
                        if (manager.updateType == 2) {
                            // update type 2 closes the app after opening the download link
                            LiveApplication.getInstance2().exitApp();
                        }
                    } catch (Exception e) {
                        Logger2.error("UpdateManager", "apkUrl = " + manager.apkUrl, e);
                    }
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
