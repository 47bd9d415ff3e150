// Stand-in for the native game library (the C++ engine and game behind JNI). It logs and keeps
// what the platform layer hands it, for a run to read. The real keys live in the native library:
// the key getters here answer "".
package org.cocos2dx.ext;

import android.util.Log;

public class Native {

    private static final String TAG = "Native";

    public static volatile String fromCountry;
    public static volatile String googlePlayAvailable;
    public static volatile String platformUID;
    public static volatile String lastNotificationName;
    public static volatile String lastNotificationData;

    public static String nativeGetWXpayPrivatekey() {
        return "";
    }

    public static String nativeGetDanglePayKey() {
        return "";
    }

    public static void nativeSetFromCountry(String country) {
        Log.i(TAG, "nativeSetFromCountry " + country);
        fromCountry = country;
    }

    public static void nativeIsGooglePlayAvailable(String available) {
        Log.i(TAG, "nativeIsGooglePlayAvailable " + available);
        googlePlayAvailable = available;
    }

    public static void nativeSetPlatformUID(String uid) {
        Log.i(TAG, "nativeSetPlatformUID " + uid);
        platformUID = uid;
    }

    public static void postNotification(String name, String data) {
        Log.i(TAG, "postNotification " + name + " " + data);
        lastNotificationName = name;
        lastNotificationData = data;
    }
}
