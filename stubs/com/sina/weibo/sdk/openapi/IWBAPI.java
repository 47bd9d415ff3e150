// Stand-in for the Weibo sign-in SDK: its entry point.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {

    void registerApp(Context context, AuthInfo authInfo, SdkListener listener);

    /** Asks for the sign-in; its answer comes back as an activity result. */
    void authorize(Activity activity, WbAuthListener listener);

    boolean isAuthorizeResult(int requestCode, int resultCode, Intent data);

    /** Turns the sign-in's activity result into the answer to the listener given to authorize. */
    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);
}
