/*
 * Looks up this app's own ApplicationInfo with its meta-data bundle and returns the UMENG_CHANNEL
 * entry as text; a missing bundle, a missing entry or a failed lookup all end in the empty string.
 */
package com.eldanex.live.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's application meta-data UMENG_CHANNEL; "" when the
 * build names none.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get and toString, not getString, so a channel value stored as a number still
                // comes back as text.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("ChannelUtils", "getChannel", e);
        }
        return "";
    }
}
