package com.eldanex.live.permissionlibrary.helper;

import android.os.Build;

/**
 * Tells which vendor system the phone runs. On MIUI (Xiaomi) a permission can be held while its
 * app op is switched off, so grants there are also checked through the app ops.
 */
public final class RomHelper {

    public static final RomHelper INSTANCE = new RomHelper();

    private RomHelper() {
    }

    /**
     * The maker's name in lower case, e.g. "xiaomi".
     */
    public String getRomName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.US);
    }

    public String getRomVersion() {
        return Build.VERSION.INCREMENTAL == null ? "" : Build.VERSION.INCREMENTAL;
    }

    /**
     * True for systems whose app ops can refuse a held permission.
     */
    public boolean checkRom(String romName, String romVersion) {
        return "xiaomi".equals(romName);
    }
}
