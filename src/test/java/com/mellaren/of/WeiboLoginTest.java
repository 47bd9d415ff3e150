/*
 * Tests the sign-in through the platform helper: the helper starts an activity for a result, the
 * test answers that request with an Intent shaped like the sign-in app's reply, then checks the
 * tokens kept by AccessTokenKeeper and the login notification posted to the game through Native.
 * Native's last-notification fields are static, so setUp clears them before each activity starts.
 */
package com.mellaren.of;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mellaren.of.kings.AbstractPlatformHelper;
import com.mellaren.of.kings.EmpireActivity;

import java.time.Duration;

import org.cocos2dx.ext.Native;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiboLoginTest {

    private ActivityController<EmpireActivity> controller;
    private EmpireActivity activity;
    private PlatformHelper helper;

    @Before
    public void setUp() {
        Native.lastNotificationName = null;
        Native.lastNotificationData = null;
        controller = Robolectric.buildActivity(EmpireActivity.class).setup();
        activity = controller.get();
        helper = AbstractPlatformHelper.getPlatformHelper();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Asks for the sign-in and answers its request as the Weibo app would. */
    private void signIn(int resultCode, Intent answer) {
        // Must start an activity for result; otherwise getNextStartedActivityForResult gives null
        // and the next line fails.
        helper.showQuanLoginAllInOne();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Delivers the answer to the activity's onActivityResult for that same request.
        shadowOf(activity).receiveResult(request.intent, resultCode, answer);
    }

    private SharedPreferences kept() {
        // Same file name and mode as AccessTokenKeeper, so this reads what it wrote.
        return activity.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE);
    }

    @Test
    public void signInKeepsTokenAndPostsItToGameOneSecondLater() throws Exception {
        signIn(Activity.RESULT_OK, new Intent().putExtra("uid", "2001").putExtra("access_token", "at1")
                .putExtra("refresh_token", "rt1"));
        assertEquals("2001", kept().getString("uid", null));
        assertEquals("at1", kept().getString("access_token", null));
        assertEquals("rt1", kept().getString("refresh_token", null));
        // The notification is posted one second after the tokens are kept: at 999 ms nothing has
        // arrived, at 1000 ms it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(Native.lastNotificationName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("onResponsed3rdPlatform", Native.lastNotificationName);
        JSONObject login = new JSONObject(Native.lastNotificationData);
        assertEquals("login_sucess_weibo", login.getString("msgId"));
        assertEquals("weibo", login.getString("platform"));
        assertEquals("2001", login.getString("userId"));
        // The uid is sent as both userId and userName.
        assertEquals("2001", login.getString("userName"));
        assertEquals("at1", login.getString("accessToken"));
        assertEquals("rt1", login.getString("refreshToken"));

        // Signing out empties the token file.
        helper.weiBoLoginOut();
        assertTrue(kept().getAll().isEmpty());
    }

    @Test
    public void cancelledOrTokenlessSignInKeepsAndPostsNothing() {
        // A cancelled reply and a reply without an access token each keep and post nothing; two
        // seconds covers the one-second delay of any post.
        signIn(Activity.RESULT_CANCELED, null);
        signIn(Activity.RESULT_OK, new Intent().putExtra("uid", "2001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(kept().getAll().isEmpty());
        assertNull(Native.lastNotificationName);
    }

    @Test
    public void showdialogShowsToast() {
        helper.showdialog("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
