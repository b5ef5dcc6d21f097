/*
 * Checks the storage-permission gate on the home rows. With neither storage permission granted,
 * tapping hy starts only the permission-request activity, asking for READ and WRITE with request
 * code 1. With either permission granted, taps go straight to BlendActivity or MergeActivity and
 * no request is recorded.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talvebex.audioconverter.activity.BlendActivity;
import com.talvebex.audioconverter.activity.MergeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void withoutStorageARowAsksAndOpensNothing() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.hy));
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // was started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Nothing else was started, so the feature screen stays closed while the request is open.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions are asked for together, READ first, in one request.
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
    }

    @Test
    public void eitherStoragePermissionLetsTheTapThrough() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity main = launch();
        app.grantPermissions(READ);
        click(main.findViewById(R.id.hy));
        assertEquals(BlendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // READ is taken back so the second tap runs with WRITE alone.
        app.denyPermissions(READ);
        app.grantPermissions(WRITE);
        click(main.findViewById(R.id.home_splic_ll));
        assertEquals(MergeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No request was made in either case, so one granted permission is enough.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
