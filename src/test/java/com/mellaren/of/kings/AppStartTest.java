/*
 * Checks the app's start-up wiring under Robolectric: the manifest's application class forwards
 * its memory and configuration callbacks to the store SDK, and the first game activity hands the
 * device country and Play availability to Native, registers itself with the platform helper,
 * initialises the SDK and asks for the storage and account permissions it lacks.
 */
package com.mellaren.of.kings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.downjoy.Downjoy;

import java.util.Arrays;
import java.util.Locale;

import org.cocos2dx.ext.Native;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestReachesStoreApplicationHooks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EmpireApplication);
        assertTrue(Downjoy.calls.contains("onAttachBaseContext[EmpireApplication]"));
        // Drops the attach call so only the callbacks below are compared.
        Downjoy.calls.clear();
        app.onLowMemory();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(landscape);
        // Arguments are the Android constants' values: TRIM_MEMORY_COMPLETE is 80 and
        // ORIENTATION_LANDSCAPE is 2.
        assertEquals(Arrays.asList("onAppLowMemory[]", "onAppTrimMemory[80]", "onAppConfigurationChanged[2]"),
                Downjoy.calls);
    }

    @Test
    public void gameStartHandsDeviceToGameInitsStoreAndAsksPermissions() {
        // Without this, calls left from application start would sit before initDownjoy at index 0.
        Downjoy.calls.clear();
        ActivityController<EmpireActivity> controller = Robolectric.buildActivity(EmpireActivity.class).setup();
        EmpireActivity activity = controller.get();
        assertEquals(Locale.getDefault().getCountry(), Native.fromCountry);
        assertEquals("0", Native.googlePlayAvailable);
        assertSame(activity, AbstractPlatformHelper.getPlatformHelper().mActivity);
        // initDownjoy is the first SDK call, with merchant id, app id, server sequence number and
        // app key in that order.
        assertEquals("initDownjoy[EmpireActivity, YOUR_MERCHANT_ID, YOUR_APP_ID, YOUR_SERVER_SEQ_NUM, YOUR_APP_KEY]",
                Downjoy.calls.get(0));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        // All three missing permissions go in one request, in this order.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS},
                request.requestedPermissions);
        controller.pause().stop().destroy();
    }

    @Test
    public void grantedPermissionsAreNotAskedFor() {
        // With the two storage permissions granted, only the account permission is asked for, so
        // permissions already held are left out of the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<EmpireActivity> controller = Robolectric.buildActivity(EmpireActivity.class).setup();
        assertArrayEquals(new String[] {Manifest.permission.GET_ACCOUNTS},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
        controller.pause().stop().destroy();
    }
}
