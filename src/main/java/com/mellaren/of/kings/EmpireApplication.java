/*
 * Application class that forwards process-level events (SDK init at creation, base context attach,
 * low-memory and trim-memory signals, and configuration changes) to the shared platform helper
 * after the superclass handles each one. It extends MultiDexApplication so that multidex support
 * is set up in attachBaseContext.
 */
package com.mellaren.of.kings;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

public class EmpireApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        Log.d("dbug", "Application onCreate");
        super.onCreate();
        AbstractPlatformHelper.getPlatformHelper().applicationSdkInit(this);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls this before onCreate, so the shared helper is usually created here and
        // sdkAttachBaseContext runs before applicationSdkInit.
        AbstractPlatformHelper.getPlatformHelper().sdkAttachBaseContext(this, base);
    }

    public void onLowMemory() {
        super.onLowMemory();
        AbstractPlatformHelper.getPlatformHelper().sdkOnLowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AbstractPlatformHelper.getPlatformHelper().sdkOnTrimMemory(level);
    }

    public void onTerminate() {
        super.onTerminate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AbstractPlatformHelper.getPlatformHelper().sdkOnConfigurationChanged(newConfig);
    }
}
