/*
 * Base class for platform SDK integration. Its hook methods are empty, so a subclass overrides
 * only the events it needs. EmpireActivity and EmpireApplication forward their Android lifecycle,
 * intent, focus and memory callbacks to the matching hook on one shared PlatformHelper. That
 * helper is created lazily by a static accessor and shared by all the code shown. init stores the
 * activity context, and getActivity falls back to the activity's static instance when init has not
 * run.
 */
package com.mellaren.of.kings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.mellaren.of.PlatformHelper;

import java.util.HashMap;

import org.dalvaria.stac.empire.pay.PayItemData;

public abstract class AbstractPlatformHelper {

    protected Context mContext = null;
    protected Activity mActivity = null;
    protected String mUserName = "";
    /**
     * Created on the first getPlatformHelper call and then kept; Application.attachBaseContext
     * runs before any activity exists, so the helper normally exists from the application's start.
     */
    private static PlatformHelper mPlatformHelper = null;

    /**
     * The context must be an Activity, or the cast throws ClassCastException;
     * EmpireActivity.onCreate passes itself, which meets this.
     */
    public void init(Context context) {
        mContext = context;
        mActivity = (Activity) context;
    }

    protected Activity getActivity() {
        // Falls back to the static activity instance, which is null before EmpireActivity.onCreate
        // and after its onDestroy, so callers can still get null here.
        if (mActivity == null) {
            mActivity = EmpireActivity.getInstance();
        }
        return mActivity;
    }

    public static PlatformHelper getPlatformHelper() {
        if (mPlatformHelper == null) {
            mPlatformHelper = new PlatformHelper();
        }
        return mPlatformHelper;
    }

    public void onLoginSuccess(){

    }

    public void onPaySuccess(){

    }

    /**
     * Called once from EmpireActivity.onCreate, right after init, so an override can rely on
     * mContext and mActivity being set.
     */
    public void sdkInit() {
    }

    public void sdkActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void sdkStart() {
    }

    public void sdkStop() {
    }

    public void sdkPause() {
    }

    public void sdkResume() {
    }

    public void sdkDestroy() {
    }

    public void sdkExit() {
    }

    public void sdkFinish() {
    }

    public void sdkLogout() {
    }

    public void sdkLogin(int loginType) {
    }

    public void doLoginProcess() {

    }

    public void applicationSdkInit(Application application) {
    }

    public void sdkNewIntent(Intent newIntent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void sdkOnWindowFocusChanged(boolean hasFocus) {
    }

    public void sdkAttachBaseContext(Application app, Context base) {
    }

    public void sdkOnLowMemory() {
    }

    public void sdkOnTrimMemory(int level) {
    }

    public void sdkOnTerminate() {
    }

    public void sdkOnConfigurationChanged(Configuration newConfig) {
    }

    public void triggerEventCompletedRegistration(String method, String isSuccessed) {
    }

    public void sdkSetUserInfo(HashMap userInfo){

    }

    public void showFlowView(){

    }

    public void hideFlowView(){

    }

    public void sdkPay(PayItemData item){

    }

    public void callSDKCustomService() {

    }

}
