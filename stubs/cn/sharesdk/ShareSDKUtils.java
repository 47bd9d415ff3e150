// Stand-in for the share SDK: preparing it only logs.
package cn.sharesdk;

import android.util.Log;

public class ShareSDKUtils {

    public static void prepare() {
        Log.i("ShareSDKUtils", "prepare");
    }
}
