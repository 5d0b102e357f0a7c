package com.eldanex.live.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * Offers the update the server announced. Update type 0 offers nothing; 1 is optional; 2 is
 * required, so cancelling its dialog exits the app (UpdateCancelListener) and opening its link
 * closes the app (UpdateClickListener). The offer is shown only when the announced version is
 * newer than the installed one.
 */
public class UpdateManager {

    final Activity activity;
    final String version;
    final int updateType;
    final String apkUrl;
    final String logs;

    public UpdateManager(Activity activity, String version, int updateType, String apkUrl, String logs) {
        this.activity = activity;
        this.version = version;
        this.updateType = updateType;
        this.apkUrl = apkUrl;
        this.logs = logs;
    }

    public void checkUpdate() {
        String installed = NetworkUtils.getVersionName(activity);
        Logger2.info("UpdateManager", "checkUpdate(),installed:" + installed + ",offered:" + version + ",type:" + updateType);
        if (updateType == 0 || activity.isFinishing() || !isNewer(version, installed)) {
            return;
        }
        UpdateClickListener clickListener = new UpdateClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.lib_update_title, version))
                .setMessage(logs)
                .setPositiveButton(R.string.lib_update_now, clickListener)
                .setNegativeButton(R.string.lib_update_later, clickListener);
        if (updateType == 2) {
            builder.setOnCancelListener(new UpdateCancelListener(this));
        }
        builder.show();
    }

    /**
     * Compares dotted versions number by number, e.g. "1.10.0" is newer than "1.9.3"; a part
     * that is not a number counts 0.
     */
    static boolean isNewer(String offered, String installed) {
        if (TextUtils.isEmpty(offered)) {
            return false;
        }
        String[] a = offered.trim().split("\\.");
        String[] b = TextUtils.isEmpty(installed) ? new String[0] : installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
