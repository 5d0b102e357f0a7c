/*
 * Kotlin Function0 singleton whose invoke and getPermissions both return a new one-element array
 * holding BODY_SENSORS, so changing the returned array never affects later calls.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorPermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.BODY_SENSORS"};
    }

    SensorPermissions() {
        super(0);
    }
    public static final SensorPermissions INSTANCE = new SensorPermissions();
}
