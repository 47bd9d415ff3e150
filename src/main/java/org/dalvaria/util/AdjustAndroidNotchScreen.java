/*
 * Works out, once per process, how many pixels a game screen should set aside for a display notch.
 * The public entry point reads build info and, on OPPO devices, checks a package-manager feature
 * and the status bar height, then caches the result in a static field. Private helpers probe
 * Xiaomi, Vivo and Huawei notch APIs through reflection and fall back to false, zero or a default
 * on any failure. Every probe except the Xiaomi one reads from the activity held by GameContext,
 * so it must be set before they run.
 */
package org.dalvaria.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class AdjustAndroidNotchScreen {

    /**
     * -1 marks "not computed yet". Any value of 0 or more is returned as is on later calls, even
     * if the device state changes.
     */
    private static int mNotchHeight = -1;

    private static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;//is notch in screen;
    private static final int ROUNDED_IN_SCREEN_VIVO = 0x00000008;//is rounded corner in screen;

    /**
     * Returns the status bar height, capped at 80, only for OPPO devices with the notch feature
     * below Android P, and 0 otherwise. For example, a status bar of 96 gives 80, while 60 gives
     * 60.
     */
    public static int hasIphoneAdjustNotchScreenHeight() {
        if(mNotchHeight >= 0) {
            return mNotchHeight;
        }

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String displayStr = Build.DISPLAY;
        Log.d("brand:", brand);
        Log.d("model:", model);
        Log.d("displayStr:", displayStr);

        int notchHeight = 0;
        // OPPO: only devices below Android P need the manual adjustment
        if (brand.equals("OPPO") && hasNotchInOppo()) {
            int statusBarHeight = getStatusBarHeight();
            notchHeight = Math.min(statusBarHeight, 80);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                notchHeight = 0;
            }
        }

        Log.d("dev_xy notchHeight:", String.valueOf(notchHeight));

        // Storing the result here makes every later call return it from the guard at the top.
        mNotchHeight = notchHeight;
        return notchHeight;
    }

    private static boolean hasNotchInXiaomi() {
        // Only the exact value "1" counts as a notch. A missing property yields the default "0".
        return getProperty("ro.miui.notch", "0").equals("1");
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(key, default) by reflection. On any thrown
     * failure, the caller gets defaultValue.
     */
    private static String getProperty(String key, String defaultValue) {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(systemProperties, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            return defaultValue;
        }
        return defaultValue;
    }

    private static boolean hasNotchInOppo() {
        // Looks up a vendor-specific system feature name. This needs GameContext to hold a live
        // activity.
        return GameContext.getActivityInstance().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchInScreenAtVivo() {
        try {
            Class<?> ftFeature = GameContext.getActivityInstance().getClassLoader().loadClass("com.util.FtFeature");//VIVO：获取刘海可用工具类
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            if (isFeatureSupport != null) {
                // The flag is passed to the vendor's isFeatureSupport as is. For a static method,
                // the receiver argument is ignored.
                Object invoke = isFeatureSupport.invoke(ftFeature, NOTCH_IN_SCREEN_VIVO);
                // A null or non-Boolean result counts as no notch.
                if (Boolean.TRUE.equals(invoke)) {
                    return true;
                }
            }
            return false;
        } catch (ClassNotFoundException e) {
            Log.d("test", "hasNotchInScreen ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e) {
            Log.d("test", "hasNotchInScreen NoSuchMethodException");
            return false;
        } catch (Exception e) {
            Log.d("test", "hasNotchInScreen Exception");
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean hasNotchInHuawei() {
        boolean ret = false;
        try {
            ClassLoader classLoader = GameContext.getActivityInstance().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Same pattern as the Vivo probe: only a Boolean true result sets ret.
            if(get != null && Boolean.TRUE.equals(get.invoke(HwNotchSizeUtil))) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static int[] getNotchSizeHuawei() {
        // Stays {0, 0} if the class or method lookup fails or the call throws.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = GameContext.getActivityInstance().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.d("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.d("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.d("test", "getNotchSize Exception");
        } catch (Throwable t) {

        }
        return ret;
    }

    private static int getStatusBarHeight() {
        int result = 0;
        Resources resources = GameContext.getActivityInstance().getResources();
        // Looks up the platform dimen by name. An id of 0 means it was not found, and the method
        // then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
