/*
 * Kotlin Function0 singleton that returns the external storage pair, read then write, as a new
 * array on each invoke or getPermissions call, so callers may alter the result freely.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoragePermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    StoragePermissions() {
        super(0);
    }
    public static final StoragePermissions INSTANCE = new StoragePermissions();
}
