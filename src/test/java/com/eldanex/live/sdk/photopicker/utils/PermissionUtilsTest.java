package com.eldanex.live.sdk.photopicker.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionUtilsTest {

    @Test
    public void savingAPictureAsksForWriteStorageUntilItIsHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(PermissionUtils.checkAndRequestWriteStorageActivity(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(granted.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.checkAndRequestWriteStorageActivity(granted));
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
