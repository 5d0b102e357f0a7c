/*
 * Kotlin Function0 singleton that returns ACCESS_FINE_LOCATION before ACCESS_COARSE_LOCATION in a
 * new array per call; hasPermissions in both helpers scans in that order and stops at the first
 * missing one.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationPermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }

    LocationPermissions() {
        super(0);
    }
    public static final LocationPermissions INSTANCE = new LocationPermissions();
}
