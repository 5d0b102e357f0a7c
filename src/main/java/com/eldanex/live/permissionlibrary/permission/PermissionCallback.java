/*
 * Receives a request's outcome: the granted call gets every requested permission, the denied call
 * only the refused ones.
 */
package com.eldanex.live.permissionlibrary.permission;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsGranted(int requestCode, List<String> perms);
}
