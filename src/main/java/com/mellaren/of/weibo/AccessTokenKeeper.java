/*
 * Stores the sign-in's uid, access token and refresh token under three keys in one preferences
 * file, and empties that file on sign-out; both writes use apply, so they reach memory at once and
 * disk in the background.
 */
package com.mellaren.of.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo sign-in's token in the app's SharedPreferences.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "weibo_access_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        preferences(context).edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getAccessToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                .apply();
    }

    public static void clear(Context context) {
        // clear removes every key in the file, not only the three written above, so anything else
        // put in this file is lost on sign-out too.
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE makes the file readable only by this app; WeiboLoginTest opens the same
        // name to read what was kept.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
