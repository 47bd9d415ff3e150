// Stand-in for the store's login and billing SDK: its application hooks only note that they ran.
package com.downjoy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class DownjoyApplication {

    public static void onAttachBaseContext(Application application, Context base) {
        Downjoy.note("onAttachBaseContext", application.getClass().getSimpleName());
    }

    public static void onAppLowMemory() {
        Downjoy.note("onAppLowMemory");
    }

    public static void onAppTrimMemory(int level) {
        Downjoy.note("onAppTrimMemory", level);
    }

    public static void onAppConfigurationChanged(Configuration newConfig) {
        Downjoy.note("onAppConfigurationChanged", newConfig.orientation);
    }
}
