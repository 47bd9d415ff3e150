// Stand-in for the Weibo sign-in SDK (no Weibo account or app behind it). Registration succeeds;
// authorize starts an activity for result under its own request code, and the answer to that
// request (extras uid, access_token and refresh_token) becomes the sign-in's token, a cancel its
// cancel, anything else its error.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {

    public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
    public static final int REQUEST_CODE_AUTHORIZE = 0x5bd;

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;
            private WbAuthListener authListener;

            @Override
            public void registerApp(Context context, AuthInfo info, SdkListener listener) {
                authInfo = info;
                listener.onInitSuccess();
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                authListener = listener;
                Intent request = new Intent(ACTION_AUTHORIZE)
                        .putExtra("app_key", authInfo.getAppKey())
                        .putExtra("redirect_uri", authInfo.getRedirectUrl())
                        .putExtra("scope", authInfo.getScope());
                activity.startActivityForResult(request, REQUEST_CODE_AUTHORIZE);
            }

            @Override
            public boolean isAuthorizeResult(int requestCode, int resultCode, Intent data) {
                return requestCode == REQUEST_CODE_AUTHORIZE;
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
                WbAuthListener listener = authListener;
                authListener = null;
                if (listener == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    listener.onComplete(new Oauth2AccessToken(data.getStringExtra("uid"),
                            data.getStringExtra("access_token"), data.getStringExtra("refresh_token")));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.onCancel();
                } else {
                    listener.onError(new UiError(resultCode, "authorize failed"));
                }
            }
        };
    }
}
