/*
 * Checks that the app package declares JPUSH_MESSAGE as its first permission and requests both
 * JPUSH_MESSAGE and INTERACT_ACROSS_USERS_FULL.
 */
package com.garrenia.app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void packageDeclaresAndRequestsThePermissionConstants() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.garrenia.app.phone", PackageManager.GET_PERMISSIONS);
        // Manifest is not imported, so it is this package's class rather than android.Manifest.
        // Index 0 means the declaration order matters.
        assertEquals(Manifest.permission.JPUSH_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.JPUSH_MESSAGE, Manifest.permission.INTERACT_ACROSS_USERS_FULL)));
    }
}
