/*
 * Checks and requests runtime permissions from API 23 on. Requests go straight to the Activity or
 * Fragment, and the rationale parameter is ignored. The host's own result callback must pass the
 * arrays to onRequestPermissionsResult, which then reports to the stored PermissionCallback. Each
 * permission goes through an extra ROM-specific test before the standard self-permission check.
 */
package com.eldanex.live.permissionlibrary.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;

import com.eldanex.live.permissionlibrary.helper.RomHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarshmallowPermissionHelper implements PermissionHelper {
    /**
     * Receives results; it must be non-null before a non-empty result arrives, since it is called
     * without a check.
     */
    private PermissionCallback mCallBack;

    public MarshmallowPermissionHelper(PermissionCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Replaces the receiver of later results; a request already sent reports to whichever callback
     * is set when its result comes in.
     */
    public final void setMCallBack(PermissionCallback permissionCallback) {
        this.mCallBack = permissionCallback;
    }

    @Override
    public boolean hasPermissions(Context context, String... perms) {
        String[] permArray = perms;
        int count = perms.length;

        for(int index = 0; index < count; ++index) {
            String perm = permArray[index];
            // When RomHelper accepts the current ROM name and version,
            // PermissionUtils.checkPermission must also allow the permission; otherwise only the
            // standard check below decides.
            if(RomHelper.INSTANCE.checkRom(RomHelper.INSTANCE.getRomName(), RomHelper.INSTANCE.getRomVersion()) && !PermissionUtils.checkPermission(context, perm)) {
                return false;
            }

            // A null context throws here, but only once a permission is examined; an empty perms
            // array returns true without touching the context.
            if(context == null) {
                throw new NullPointerException();
            }

            // Any result other than 0 (granted) counts as missing and ends the scan.
            if(PermissionChecker.checkSelfPermission(context, perm) != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public void requestPermissions(android.app.Fragment fragment, String rationale, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean needCallback = true;
        List deniedPermissionList = (List)(new ArrayList());
        int count = permissions.length;
        // An interrupted request delivers empty arrays; that is a cancellation, so neither
        // callback runs.
        if (count == 0) {
            return;
        }

        // grantResults must be at least as long as permissions. Granted is reported only if every
        // entry is 0. Example: [CAMERA, RECORD_AUDIO] with results [0, -1] calls
        // onPermissionsDenied with [RECORD_AUDIO] alone.
        for(int index = 0; index < count; ++index) {
            if(grantResults[index] != 0) {
                deniedPermissionList.add(permissions[index]);
                needCallback = false;
            }
        }

        if(needCallback) {
            // The granted call receives every requested permission as a list.
            this.mCallBack.onPermissionsGranted(requestCode, kotlin.collections.ArraysKt.toList(permissions));
        } else {
            this.mCallBack.onPermissionsDenied(requestCode, deniedPermissionList);
        }

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Activity host, List<String> deniedPermissions) {
        // Returns true as soon as one denied permission needs a rationale; an empty list gives
        // false. The Fragment overloads below follow the same scan.
        Iterator iterator = deniedPermissions.iterator();

        String perm;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            perm = (String)iterator.next();
        } while(!ActivityCompat.shouldShowRequestPermissionRationale(host, perm));

        return true;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Fragment host, List<String> deniedPermissions) {
        Iterator iterator = deniedPermissions.iterator();

        String permission;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            permission = (String)iterator.next();
        } while(!host.shouldShowRequestPermissionRationale(permission));

        return true;
    }

    @Override
    @TargetApi(23)
    public boolean shouldShowRequestPermissionRationale(android.app.Fragment host, List<String> deniedPermissions) {
        Iterator iterator = deniedPermissions.iterator();

        String permission;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            permission = (String)iterator.next();
        } while(!host.shouldShowRequestPermissionRationale(permission));

        return true;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Activity host, String deniedPermission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, deniedPermission);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Fragment host, String deniedPermission) {
        // A fragment not attached to an activity answers false instead of being asked.
        return host.getActivity() == null?false:host.shouldShowRequestPermissionRationale(deniedPermission);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(android.app.Fragment host, String deniedPermission) {
        return host.getActivity() == null?false:host.shouldShowRequestPermissionRationale(deniedPermission);
    }
}
