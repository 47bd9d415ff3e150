/*
 * Connects the game to the Downjoy SDK for init, login, role reporting, payment and exit, and to
 * the Weibo SDK for an alternative login, relaying results to native code. sdkInit must run first:
 * it registers Weibo, then either initialises Downjoy and logs in from the init callback or reuses
 * an existing instance and logs in at once. A successful login stores the user's umid and checks
 * the token on a background thread. sdkSetUserInfo caches role id, server and name, and sdkPay
 * signs and opens payment with them and the umid. The other overrides forward activity and
 * application lifecycle events to the SDKs.
 */
package com.mellaren.of;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.ShareSDKUtils;

import com.mellaren.of.kings.AbstractPlatformHelper;
import com.mellaren.of.util.HttpRequest;
import com.mellaren.of.weibo.AccessTokenKeeper;
import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyApplication;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import org.cocos2dx.ext.Native;
import org.dalvaria.IF.IF;
import org.dalvaria.stac.empire.pay.PayItemData;
import org.dalvaria.util.CommonUtil;
import org.dalvaria.util.GameContext;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelper extends AbstractPlatformHelper {
    /**
     * Prefix for every log tag written by this class, including the payment logs.
     */
    private static String TAG = "dangle";
    private Downjoy downjoy;
    /**
     * Set by a successful login callback and read by sdkPay's signature string; it stays empty
     * until a login completes.
     */
    private String mLoginUmid = "";
    /**
     * Shared by both init paths in sdkInit. A successful logout calls changeAccount on the IF
     * instance, and logout errors are ignored.
     */
    private LogoutListener mLogoutListener = new LogoutListener() {
        @Override
        public void onLogoutSuccess() {
            IF.getInstance().changeAccount();
        }

        @Override
        public void onLogoutError(String error) {
        }
    };

    // Dangle角色信息 临时保存，便于充值时候使用
    private String dangleroleId = "";
    private String dangleserviceArea = "";
    private String dangleroleName = "";

    /**
     * The Weibo registration result is ignored, so a failed registration only shows up later as a
     * failed authorize call.
     */
    @Override
    public void sdkInit() {
        ShareSDKUtils.prepare();

        //WeiBo
        AuthInfo mAuthInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        // mWBAPI is kept in a field because sdkActivityResult and showQuanLoginAllInOne both need
        // this same instance.
        mWBAPI = WBAPIFactory.createWBAPI(getActivity());
        // 通过 WBAPIFactory 来创建 IWBAPI 实例。初始化微博 open API 需要传入 SdkListener 参数，方便获取 sdk 初始化结果。
        mWBAPI.registerApp(getActivity(), mAuthInfo, new SdkListener() {

            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(Exception exception) {
            }
        });


        Native.nativeIsGooglePlayAvailable("0");
        // Dangle 初始化
        downjoy = Downjoy.getInstance();
        // A null instance means Downjoy is not yet initialised, so the credentials must be read
        // from the manifest first.
        if (null == downjoy) {
            ApplicationInfo appInfo = null;
            String merchantSeq = "";
            String appSeq = "";
            String serverSeq = "";
            String appKey = "";
            // Reads MERCHANT_ID, APP_ID, SERVER_SEQ_NUM and APP_KEY from the application's
            // meta-data; if a key is absent, Bundle.getString returns null for that value.
            try {
                PackageManager pm = mActivity.getPackageManager();
                appInfo = pm.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                merchantSeq = bundle.getString("MERCHANT_ID");
                appSeq = bundle.getString("APP_ID");
                serverSeq = bundle.getString("SERVER_SEQ_NUM");
                appKey = bundle.getString("APP_KEY");

            } catch (PackageManager.NameNotFoundException e) {
                // The package always queries its own name, so this is rethrown unchecked rather
                // than handled.
                throw new RuntimeException(e);
            }

            // Init is asynchronous: configuration, onCreate and login run only in onInitComplete,
            // after downjoy has been fetched again.
            Downjoy.initDownjoy(this.mActivity, merchantSeq, appSeq, serverSeq, appKey, new InitListener() {
                @Override
                public void onInitComplete() {
                    downjoy = Downjoy.getInstance();
                    downjoy.showDownjoyIconAfterLogined(true);
                    downjoy.setInitLocation(1);
                    downjoy.setLogoutListener(mLogoutListener);
                    downjoy.onCreate(mActivity);
                    login();
                }
            });
            // Returns so the onCreate call at the end is skipped here; the init callback has
            // already made that call for this path.
            return;
        } else {
            downjoy.showDownjoyIconAfterLogined(true);
            downjoy.setInitLocation(1);
            downjoy.setLogoutListener(mLogoutListener);
            // On this path login is requested before onCreate, which runs in the null check just
            // below.
            login();
        }

        if (null != downjoy) {
            downjoy.onCreate(mActivity);
        }
    }

    /**
     * 登录调用
     */
    private void login() {
        // The dialog reports its result asynchronously, and only status 2000 with a non-null
        // LoginInfo goes on to store the umid and verify the token.
        downjoy.openLoginDialog(mActivity, new CallbackListener<LoginInfo>() {
            @Override
            public void callback(int status, final LoginInfo info) {
                if (2000 == status) {
                    if (null != info) {
                        final String umid = info.getUmid();
                        mLoginUmid = umid;
                        final String token = info.getToken();
                        // The joined string is hashed by MD5 and sent as the signature for the
                        // token check.
                        final String umidtrue = "YOUR_DANGLE_APP_ID" + "|" + "YOUR_DANGLE_APP_KEY" + "|" + token + "|" + umid;
                        // A separate thread keeps the blocking HTTP calls off the thread that
                        // delivered the login callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The token's text before the first underscore picks the endpoint:
                                // "ZB" goes to the slave host, and anything else, such as "AB_x",
                                // goes to the master host.
                                String[] arrStr = token.split("_");
                                if (arrStr[0].equals("ZB")) {
                                    try {
                                        String truedata = HttpRequest.getUid("https://ctslave.d.cn/api/cp/checkToken", token, umid, MD5(umidtrue));

                                        JSONObject jsonobject = new JSONObject(truedata);
                                        // A msg_code of "233" triggers a second call to another
                                        // checkToken host; the response to that second call is not
                                        // read.
                                        if (jsonobject.get("msg_code").equals("233")) {
                                            HttpRequest.getUid("https://ctslave.downjoy.com/api/cp/checkToken", token, umid, MD5(umidtrue));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        String truedata = HttpRequest.getUid("https://ctmaster.d.cn/api/cp/checkToken", token, umid, MD5(umidtrue));
                                        JSONObject jsonobject = new JSONObject(truedata);

                                        if (jsonobject.get("msg_code").equals("233")) {
                                            HttpRequest.getUid("https://ctslave.downjoy.com/api/cp/checkToken", token, umid, MD5(umidtrue));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs after either branch even if the check threw, because
                                // exceptions are only printed, so native code receives the umid
                                // whatever the server answered.
                                Native.nativeSetPlatformUID(umid);
                            }
                        }).start();
                    }
                }
            }
        });
    }

    @Override
    public void sdkResume() {
        if (null != downjoy) {
            downjoy.resume(mActivity);
        }
    }

    @Override
    public void sdkStop() {
        if (null != downjoy) {
            downjoy.onStop(mActivity);
        }
    }

    @Override
    public void sdkPause() {
        if (null != downjoy) {
            downjoy.pause();
        }
    }

    @Override
    public void sdkDestroy() {
        // Clearing the field makes the null-guarded lifecycle methods and sdkPay do nothing after
        // destroy.
        if (null != downjoy) {
            downjoy.destroy();
            downjoy = null;
        }
    }

    @Override
    public void sdkExit() {
        // The activity finishes only when the exit dialog reports status 2000; any other status
        // leaves the game running.
        downjoy.openExitDialog(this.mActivity, new CallbackListener<String>() {
            @Override
            public void callback(int status, String arg1) {
                if (2000 == status) {
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void sdkActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to Weibo only if Weibo recognises it as an authorize result, and is
        // always passed to Downjoy while an instance exists.
        if (null != this.mWBAPI && this.mWBAPI.isAuthorizeResult(requestCode, resultCode, data)) {
            this.mWBAPI.authorizeCallback(this.mActivity, requestCode, resultCode, data);
        }

        if (null != downjoy) {
            downjoy.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    /**
     * 设置用户角色信息,用户角色等级变化，需重新调用设置用户角色信息接口
     */
    @Override
    public void sdkSetUserInfo(HashMap user) {
        // Every value is read as an Object and turned into text with String.valueOf, so a missing
        // key becomes the string "null".
        Object dataLevel = user.get("userLevel");
        Object dataUid = user.get("userUid");
        Object dataServerId = user.get("userServerId");
        Object dataUserName = user.get("userName");
        Object dataTime = user.get("createTime");
        Object extraInfo = user.get("extraInfo");

        String roleLevel = String.valueOf(dataLevel);
        String roleId = String.valueOf(dataUid);
        String serviceAreaName = String.valueOf(dataServerId);
        String cityName = String.valueOf(dataUserName);
        String time = String.valueOf(dataTime);
        String role = String.valueOf(extraInfo);

        // Cached so that sdkPay can reuse the latest role id, server and role name without the
        // caller passing them again.
        dangleroleId = roleId;
        dangleserviceArea = serviceAreaName;
        dangleroleName = cityName;

        // createTime must be a decimal string; anything else, including "null", makes Long.valueOf
        // throw NumberFormatException.
        long RecordTime = Long.valueOf(time);

        // Maps extraInfo to a report type: "enterServer" gives 1, "createRole" 2, "levelUp" 3; any
        // other value, such as "logout", keeps the default 1.
        int data = 1;

        if (role.equals("enterServer")) {
            data = 1;
        } else if (role.equals("createRole")) {
            data = 2;
        } else if (role.equals("levelUp")) {
            data = 3;
        }
        // The server id fills both server arguments, and the same time fills both time arguments;
        // the result is ignored.
        downjoy.submitGameRoleData(serviceAreaName, serviceAreaName, roleId, cityName, RecordTime, RecordTime, roleLevel, data, new ResultListener() {
            @Override
            public void onResult(Object obj) {
            }
        });
    }

    @Override
    public void sdkLogout() {
        downjoy.logout(this.mActivity);
    }

    /**
     * this method should invoke at application's attachBaseContext lifecycle method.
     */
    @Override
    public void sdkAttachBaseContext(Application application, Context context) {
        DownjoyApplication.onAttachBaseContext(application, context);
    }

    /**
     * this method should call in application's onLowMemory lifecycle method.
     */
    @Override
    public void sdkOnLowMemory() {
        DownjoyApplication.onAppLowMemory();
    }

    /**
     * this method should call in application's onTrimMemory lifecycle method.
     */
    @Override
    public void sdkOnTrimMemory(int level) {
        DownjoyApplication.onAppTrimMemory(level);
    }

    /**
     * this method should call the application's onConfigurationChanged
     * lifecycle method.
     */
    @Override
    public void sdkOnConfigurationChanged(Configuration newConfig) {
        DownjoyApplication.onAppConfigurationChanged(newConfig);
    }

    /**
     * 充值接口
     */
    @Override
    public void sdkPay(PayItemData payData) {
        if (downjoy == null) {
            return;
        }
        // The price is converted to a CNY float, which is both passed to the dialog and formatted
        // for the signature.
        float money = CommonUtil.getPaidAmount("CNY", payData.getPrice());
        String productName = payData.getDescription();
        Log.e(TAG + " payproductName", productName);
        String body = payData.getDescription();
        Log.e(TAG + " paybody", productName);
        String orderId = payData.getSimpleOrderId();
        String exinfo = getAttach(payData);
        String serviceArea = dangleserviceArea;
        String roleId = dangleroleId;
        String roleName = dangleroleName;
        // Formats with exactly two decimals, so 6 becomes "6.00" and 0.5 becomes "0.50"; the
        // signed amount must match this text.
        NumberFormat fnum = new DecimalFormat("0.00");
        String dnum = fnum.format(money);

        // 充值签名透传参数
        String str = orderId + "|" + exinfo + "|" + dnum + "|" + roleId + "|" + mLoginUmid + "|" + Native.nativeGetDanglePayKey();
        // Passing true keeps the full 32-character hex digest.
        String cpSign = md5forPay(str, true);

        // Role fields come from the last sdkSetUserInfo call and are empty strings if it was never
        // called; serviceArea fills two arguments, and the payment result is ignored.
        downjoy.openPaymentDialog(GameContext.getGameInstance(), money,
                "1", productName, body, orderId, exinfo,
                serviceArea, serviceArea, roleId, roleName, cpSign, new CallbackListener<String>() {
                    @Override
                    public void callback(int arg0, String arg1) {
                    }
                });
    }

    /**
     * Returns "0" for null payment data; otherwise returns the red package info cut to its first
     * 100 characters.
     */
    private String getAttach(PayItemData pdata) {
        String attach = "0";
        if (pdata != null) {
            attach = pdata.getRedPackageInfo();
            if (attach.length() > 100) {
                attach = attach.substring(0, 100);
            }
        }
        return attach;
    }

    /**
     * Returns "" for null or empty input; for other input it returns a 32-character lowercase hex
     * MD5, or 16 characters when is32Str is false.
     */
    private String md5forPay(String str, boolean is32Str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        String md5String = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            md5String = bytesToHex(md5.digest());
            // The short form keeps hex characters 8 to 23, that is, digest bytes 4 to 11.
            if (!is32Str) {
                md5String = md5String.substring(8, 24);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5String;
    }

    /**
     * Each byte becomes two lowercase hex characters, high nibble first, so the output is twice
     * the input length.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes 255 and maps to
            // "ff".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Indexed by a nibble value of 0 to 15; the lowercase letters decide the case of every
     * signature hex string.
     */
    private final char[] hexArray = "0123456789abcdef".toCharArray();

    ////////////
    ////weibo
    ////////////
    private IWBAPI mWBAPI; //微博
    /**
     * Set by AuthListener and cleared by weiBoLoginOut; it is also saved through AccessTokenKeeper
     * when valid.
     */
    private Oauth2AccessToken mAccessToken;

    ////////////Weibo/////////////////

    class AuthListener implements WbAuthListener {

        /**
         * Only a valid session is saved and reported to native code; an invalid token is stored in
         * the field but nothing else happens.
         */
        @Override
        public void onComplete(Oauth2AccessToken token) {
            mAccessToken = token;

            if (mAccessToken.isSessionValid()) {

                AccessTokenKeeper.writeAccessToken(mActivity, mAccessToken);
                try {
                    JSONObject loginData = new JSONObject();
                    loginData.put("msgId", "login_sucess_weibo");
                    // The Weibo uid fills both userName and userId.
                    loginData.put("userName", token.getUid());
                    loginData.put("platform", "weibo");
                    loginData.put("userId", token.getUid());
                    loginData.put("accessToken", token.getAccessToken());
                    loginData.put("refreshToken", token.getRefreshToken());

                    // The notification goes out after 1000 ms; new Handler() binds to the looper
                    // of the thread running this callback.
                    new Handler().postDelayed(() ->
                                    Native.postNotification("onResponsed3rdPlatform", loginData.toString()),
                            1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            Log.e(TAG, "Weibo auth error: " + e.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "Weibo auth cancelled");
        }
    }

    /**
     * Does nothing if sdkInit has not created mWBAPI; each call uses a new AuthListener.
     */
    public void showQuanLoginAllInOne() {
        if (null != mWBAPI) {
            mWBAPI.authorize(this.mActivity, new AuthListener());
        }
    }

    /**
     * Clears both the saved token and the in-memory one.
     */
    public void weiBoLoginOut() {
        AccessTokenKeeper.clear(this.mActivity);
        this.mAccessToken = null;
    }

    public void showdialog(String str) {
        Toast.makeText(this.mActivity, str, Toast.LENGTH_LONG).show();
    }


    /**
     * Used for the login check signature; it returns "" if MD5 is unavailable, and each byte is
     * written as two lowercase hex characters.
     */
    private String MD5(String s) {
        String digest = "";
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(s.getBytes());

            byte[] messageDigest = algorithm.digest();

            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                int byteValue = messageDigest[i];

                // Converts a signed byte to 0 to 255, so -16 becomes 240, which is "f0".
                if (byteValue < 0) byteValue += 256;

                // Pads values below 16 with a leading zero, so 5 becomes "05" and each byte always
                // takes two characters.
                if (byteValue < 16) hexString.append("0");

                hexString.append(Integer.toHexString(byteValue));
            }
            digest = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }

        return digest;
    }
}
