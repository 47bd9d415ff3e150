// Stand-in for the Weibo sign-in SDK: told how its registration ended.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();

    void onInitFailure(Exception exception);
}
