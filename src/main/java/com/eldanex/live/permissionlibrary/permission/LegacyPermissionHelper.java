/*
 * Checks permissions on releases without runtime requests: a permission counts as held only when
 * the package manager, ActivityCompat and, from API 19, the AppOpsManager entry found through
 * AppOpsPermissionMap all allow it. Requests do nothing and every rationale query answers false,
 * so this class never calls the PermissionCallback given to its constructor.
 */
package com.eldanex.live.permissionlibrary.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.util.List;

public class LegacyPermissionHelper implements PermissionHelper{
    private final PermissionCallback callback;

    public LegacyPermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean hasPermissions(Context context, String... perms) {
        // Stays false on every early return; only a full pass over perms reaches true.
        boolean permitted = false;
        // A null context yields false rather than throwing; an empty perms array yields true.
        if(context == null) {
            return permitted;
        } else {
            String[] permArray = perms;
            int count = perms.length;

            // Stops at the first permission that fails, so later ones are never queried.
            for(int index = 0; index < count; ++index) {
                String perm = permArray[index];
                if(!this.isPermissionGranted(context, perm)) {
                    return permitted;
                }
            }

            return true;
        }
    }

    private boolean isPermissionGranted(Context context, String permission) {
        // Granted only if the package manager, checkSelfPermission and the app op all allow it,
        // checked in that order. Below API 19 the app op step is skipped, since there are no app
        // ops to query.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) != 0?false:(ActivityCompat.checkSelfPermission(context, permission) != 0?false:(Build.VERSION.SDK_INT < 19?true:this.checkAppOp(context, permission) == 0));
    }

    /**
     * Returns 0 for allowed and -1 otherwise, matching the value isPermissionGranted compares
     * against.
     */
    private int checkAppOp(Context context, String permission) {
        if(android.os.Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            if(appOpsManager != null) {
                try {
                    // A permission absent from the map yields -1, which is still passed to checkOp
                    // as the op code.
                    int opCode = AppOpsPermissionMap.INSTANCE.getOpCode(permission);
                    // AppOpsManager.checkOp is hidden, so it is called through reflection
                    Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                    Object result = checkOpMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(opCode), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()});
                    // Any non-zero mode from checkOp collapses to -1.
                    return ((Integer)result).intValue() != 0?-1:0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }

        // Reached below API 19 or when no AppOpsManager is available; both cases count as denied.
        return -1;
    }

    /**
     * The request methods and onRequestPermissionsResult are empty: no dialog appears and neither
     * callback runs.
     */
    @Override
    public void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
    }

    @Override
    public void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
    }

    @Override
    public void requestPermissions(android.app.Fragment fragment, String rationale, int requestCode, String... perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Every rationale query returns false, whatever the host or input.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(Activity host, List<String> deniedPermissions) {
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Fragment fragment, List<String> deniedPermissions) {
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(android.app.Fragment fragment, List<String> deniedPermissions) {
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Activity host, String deniedPermission) {
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Fragment fragment, String deniedPermission) {
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(android.app.Fragment fragment, String deniedPermission) {
        return false;
    }
}
