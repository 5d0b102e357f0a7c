/*
 * Drives PermissionHelper through its Kotlin companion. A HostActivity implementing
 * PermissionCallback asks with request code 6, and the test then replays the system's answer
 * through onRequestPermissionsResult. The tests check three cases: a partly denied request reaches
 * the host only as a denial of the refused permission; an answer that comes after the activity was
 * recreated goes to the new instance, not the one that asked; the empty arrays of an interrupted
 * request trigger neither callback.
 */
package com.eldanex.live.permissionlibrary.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    /**
     * Keeps the request code and list from its last callback. code starts at -1, so a test can
     * tell that no callback arrived.
     */
    public static class HostActivity extends Activity implements PermissionCallback {
        int code = -1;
        List<String> granted;
        List<String> denied;

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            code = requestCode;
            denied = perms;
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            code = requestCode;
            granted = perms;
        }
    }

    @Test
    public void aPartlyDeniedRequestReportsOnlyTheDeniedToItsHost() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionHelper.Companion.requestPermissions(host, "", 6, asked);

        PermissionHelper.Companion.onRequestPermissionsResult(6, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The request code given at ask time comes back unchanged in the callback.
        assertEquals(6, host.code);
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), host.denied);
        // granted stays null: the CAMERA grant is not reported alongside the denial.
        assertNull(host.granted);
    }

    @Test
    public void aHostRecreatedWhileAskingGetsTheResult() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity asking = controller.get();
        PermissionHelper.Companion.requestPermissions(asking, "", 6, Manifest.permission.CAMERA);

        // the screen turns while the system asks
        controller.recreate();
        PermissionHelper.Companion.onRequestPermissionsResult(6, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(6, controller.get().code);
        // The instance that asked was destroyed by recreate and keeps -1, so the result went only
        // to the activity the controller now holds.
        assertEquals(-1, asking.code);
    }

    @Test
    public void anInterruptedRequestIsNeitherGrantedNorDenied() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PermissionHelper.Companion.requestPermissions(host, "", 6, Manifest.permission.CAMERA);

        // the system hands back empty arrays when the request is interrupted
        PermissionHelper.Companion.onRequestPermissionsResult(6, new String[0], new int[0]);
        // Still -1, so neither onPermissionsGranted nor onPermissionsDenied ran.
        assertEquals(-1, host.code);
    }
}
