// Stand-in for the Weibo sign-in SDK: the token a sign-in answers with.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String uid;
    private final String accessToken;
    private final String refreshToken;

    public Oauth2AccessToken(String uid, String accessToken, String refreshToken) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    /** A token is valid when it has an access token. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
