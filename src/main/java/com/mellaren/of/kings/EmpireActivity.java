package com.mellaren.of.kings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.mellaren.of.publish.GlobalPublishImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.ext.Native;
import org.dalvaria.stac.empire.common.activity.CommonActivity;
import org.dalvaria.stac.empire.publish.IPublishChannel;

/**
 * Main game activity. It publishes itself through a static instance, tells native code the device
 * country, and initialises the shared platform helper and its SDK in onCreate. Then it asks in one
 * request for any storage and account permissions not yet granted. Each later lifecycle, result,
 * intent and focus callback first runs the superclass method and then the matching helper hook.
 */
public class EmpireActivity extends CommonActivity {

    /**
     * Set in onCreate and cleared in onDestroy; the helper's getActivity relies on it as a
     * fallback.
     */
    private static EmpireActivity instance;
    public static EmpireActivity getInstance() {
        return instance;
    }

    /**
     * Read from native code once, when the class is initialised, so the native library must
     * already be loaded at that point or the call throws UnsatisfiedLinkError.
     */
    public static final String wxPayKey = Native.nativeGetWXpayPrivatekey();
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("debug", "Empire create");
        super.onCreate(savedInstanceState);
        // Set before the helper is initialised, so any getActivity fallback during sdkInit finds
        // this activity.
        instance = this;
        // Uses the region of the default locale, for example "US" for en_US; this can be empty
        // when the locale has no country.
        String countryCode = Locale.getDefault().getCountry();
        Native.nativeSetFromCountry(countryCode);
        Native.nativeIsGooglePlayAvailable("0");
        AbstractPlatformHelper.getPlatformHelper().init(this);
        initSdk();
        requestStorageAndAccountsPermissions();
    }

    private void requestStorageAndAccountsPermissions() {
        List<String> warningPermissionArrays = new ArrayList<String>();
        List<String> permissions = new ArrayList<String>();

        // Each permission that is not yet granted goes into permissions; the warning list only
        // records the ones for which Android would show no rationale.
        if (!addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            warningPermissionArrays.add("storage");
        }
        if (!addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            warningPermissionArrays.add("read storage");
        }
        if (!addPermission(permissions, Manifest.permission.GET_ACCOUNTS)) {
            warningPermissionArrays.add("get accounts");
        }
        // Makes one combined request only when at least one permission is missing; if write
        // storage is granted but read storage and accounts are not, the array holds two entries.
        if (permissions.size() > 0) {
            if (warningPermissionArrays.size() > 0) {

                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

            } else {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }

        }
    }

    // Adds the permission if not granted; returns false when no rationale should be shown for it.
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Android also returns false here before the first request is ever made, not only
            // after the user has refused for good.
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    private void initSdk() {
        AbstractPlatformHelper.getPlatformHelper().sdkInit();
    }

    protected void onStart() {
        super.onStart();
        AbstractPlatformHelper.getPlatformHelper().sdkStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        AbstractPlatformHelper.getPlatformHelper().sdkStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AbstractPlatformHelper.getPlatformHelper().sdkPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AbstractPlatformHelper.getPlatformHelper().sdkResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AbstractPlatformHelper.getPlatformHelper().sdkDestroy();
        // Cleared after the sdkDestroy hook, so the hook can still reach this activity through the
        // fallback.
        instance = null;
    }

    @Override
    public void finish() {
        super.finish();
        AbstractPlatformHelper.getPlatformHelper().sdkFinish();
    }

    @Override
    public IPublishChannel getPublishImpl() {
        // Creates the channel once into the inherited field and returns the same object on later
        // calls.
        if (m_publishChannel == null) {
            m_publishChannel = new GlobalPublishImpl();
        }
        return m_publishChannel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbstractPlatformHelper.getPlatformHelper().sdkActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AbstractPlatformHelper.getPlatformHelper().sdkNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AbstractPlatformHelper.getPlatformHelper().sdkOnWindowFocusChanged(hasFocus);
    }
}
