/*
 * Kotlin Function0 singleton whose invoke and getPermissions both return a new one-element array
 * holding READ_PHONE_STATE, so callers may alter it without affecting later calls.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PhoneStatePermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.READ_PHONE_STATE"};
    }

    PhoneStatePermissions() {
        super(0);
    }
    public static final PhoneStatePermissions INSTANCE = new PhoneStatePermissions();
}
