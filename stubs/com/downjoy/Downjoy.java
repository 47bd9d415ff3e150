// Stand-in for the store's login and billing SDK (no store, account or payment behind it). It
// notes the calls it gets, in order, with what they were handed, for a run to read. Its dialogs
// answer on the main thread, as the real ones do after the player's choice: the login with the
// account given by the system properties downjoy.umid and downjoy.token (else it is cancelled),
// the payment as unpaid, and the exit as confirmed.
package com.downjoy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Downjoy {

    public static final int STATUS_SUCCESS = 2000;
    /** The answer of a dialog that was left without success: login cancelled, nothing paid. */
    public static final int STATUS_CANCEL = 2002;

    /** Each call, as its name followed by what it was handed. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static Downjoy instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private LogoutListener logoutListener;

    static void note(String call, Object... args) {
        String entry = call + Arrays.toString(args);
        Log.i("Downjoy", entry);
        calls.add(entry);
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** The SDK once initialized, null before that and after destroy. */
    public static Downjoy getInstance() {
        return instance;
    }

    public static void initDownjoy(Activity activity, String merchantId, String appId, String serverSeqNum,
                                   String appKey, InitListener listener) {
        note("initDownjoy", name(activity), merchantId, appId, serverSeqNum, appKey);
        instance = new Downjoy();
        instance.mainThread.post(listener::onInitComplete);
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        note("showDownjoyIconAfterLogined", show);
    }

    public void setInitLocation(int location) {
        note("setInitLocation", location);
    }

    public void setLogoutListener(LogoutListener listener) {
        note("setLogoutListener");
        logoutListener = listener;
    }

    public void onCreate(Activity activity) {
        note("onCreate", name(activity));
    }

    public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
        note("openLoginDialog", name(activity));
        String umid = System.getProperty("downjoy.umid");
        String token = System.getProperty("downjoy.token");
        if (umid == null || token == null) {
            mainThread.post(() -> listener.callback(STATUS_CANCEL, null));
        } else {
            mainThread.post(() -> listener.callback(STATUS_SUCCESS, new LoginInfo(umid, token)));
        }
    }

    public void resume(Activity activity) {
        note("resume", name(activity));
    }

    public void pause() {
        note("pause");
    }

    public void onStop(Activity activity) {
        note("onStop", name(activity));
    }

    public void destroy() {
        note("destroy");
        instance = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        note("onActivityResult", name(activity), requestCode, resultCode);
    }

    public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName,
                                   long roleCreateTime, long roleLevelUpTime, String roleLevel, int type,
                                   ResultListener listener) {
        note("submitGameRoleData", zoneId, zoneName, roleId, roleName, roleCreateTime, roleLevelUpTime,
                roleLevel, type);
        mainThread.post(() -> listener.onResult(type));
    }

    public void openPaymentDialog(Activity activity, float money, String count, String productName, String body,
                                  String orderId, String extInfo, String serverName, String zoneName,
                                  String roleId, String roleName, String sign, CallbackListener<String> listener) {
        note("openPaymentDialog", name(activity), money, count, productName, body, orderId, extInfo,
                serverName, zoneName, roleId, roleName, sign);
        mainThread.post(() -> listener.callback(STATUS_CANCEL, orderId));
    }

    public void logout(Activity activity) {
        note("logout", name(activity));
        LogoutListener listener = logoutListener;
        if (listener != null) {
            mainThread.post(listener::onLogoutSuccess);
        }
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        note("openExitDialog", name(activity));
        mainThread.post(() -> listener.callback(STATUS_SUCCESS, "exit"));
    }
}
