/*
 * Kotlin Function0 singleton whose invoke and getPermissions both return a new one-element array
 * holding CAMERA, so changing the returned array never affects later calls.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraPermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.CAMERA"};
    }

    CameraPermissions() {
        super(0);
    }
    public static final CameraPermissions INSTANCE = new CameraPermissions();
}
