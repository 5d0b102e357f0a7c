package com.eldanex.live.permissionlibrary.permission;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PermissionHelperFactory extends Lambda<PermissionHelper> implements Function0<PermissionHelper> {
    public static final PermissionHelperFactory INSTANCE = new PermissionHelperFactory();

    @Override
    public PermissionHelper invoke() {
        return getHelper();
    }

    /**
     * API 23 and up gets runtime requests; earlier releases only check install-time grants and app
     * ops. Each call creates a new helper that reports to PermissionHelper.Companion.callback.
     */
    public final PermissionHelper getHelper() {
        return Build.VERSION.SDK_INT >= 23?(PermissionHelper)(new MarshmallowPermissionHelper(PermissionHelper.Companion.callback)):(PermissionHelper)(new LegacyPermissionHelper(PermissionHelper.Companion.callback));
    }

    PermissionHelperFactory() {
        super(0);
    }
}
