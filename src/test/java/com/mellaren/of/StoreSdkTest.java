/*
 * Drives the store build's game activity under Robolectric, with the store SDK's Downjoy class
 * recording each call as name[args] in Downjoy.calls, and checks login, lifecycle, role data,
 * payment, logout, quit and publish calls. Token checks go over HTTPS to the store's hosts, but
 * the JVM's https proxy properties send them to a local OutsideServices server, which records each
 * request's scheme, host, path and query. The umid and token the login yields come from system
 * properties set before the activity starts; with none set the login yields no user. tearDown
 * destroys the activity and clears every property so tests don't leak into one another.
 */
package com.mellaren.of;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalrolio.chatservice.util.HeadPicUtil;
import com.downjoy.Downjoy;
import com.mellaren.of.jni.Jni;
import com.mellaren.of.kings.AbstractPlatformHelper;
import com.mellaren.of.kings.EmpireActivity;
import com.mellaren.of.publish.GlobalPublishImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.ext.Native;
import org.dalvaria.stac.empire.pay.PayItemData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import services.OutsideServices;

@RunWith(RobolectricTestRunner.class)
public class StoreSdkTest {

    private OutsideServices services;
    private ActivityController<EmpireActivity> controller;

    @Before
    public void setUp() throws Exception {
        services = new OutsideServices(0, "");
        proxyTo(services.port());
        // Native.platformUID is static and outlives each test, so it is reset for awaitPlatformUID
        // to see only this login.
        Native.platformUID = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // lifecycleReachesStoreSdkInOrder sets controller to null after destroying the
            // activity itself, so it isn't destroyed twice.
            controller.pause().stop().destroy();
        }
        services.stop();
        // System properties are JVM-wide, so leaving the proxy or login ones set would reroute or
        // log in later tests.
        for (String property : Arrays.asList("https.proxyHost", "https.proxyPort", "downjoy.umid", "downjoy.token")) {
            System.clearProperty(property);
        }
    }

    private static void proxyTo(int port) {
        // HttpURLConnection reads these properties for https URLs, so token checks reach the local
        // server whatever host they name.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    private EmpireActivity startGame(String umid, String token) {
        if (umid != null) {
            System.setProperty("downjoy.umid", umid);
            System.setProperty("downjoy.token", token);
        }
        // Calls from earlier tests are dropped so indexes such as calls.get(0) refer to this
        // start.
        Downjoy.calls.clear();
        controller = Robolectric.buildActivity(EmpireActivity.class).setup();
        return controller.get();
    }

    private static void awaitPlatformUID(String uid) throws InterruptedException {
        // The uid arrives asynchronously after the token check, so this polls every 50 ms for up
        // to 200 tries, about ten seconds, then lets the assertion report the last value.
        for (int i = 0; i < 200 && !uid.equals(Native.platformUID); i++) {
            Thread.sleep(50);
        }
        assertEquals(uid, Native.platformUID);
    }

    private static String sig(String token, String umid) {
        // The signature the login sends: MD5 of the app id, app key, token and umid joined by "|".
        return HeadPicUtil.MD5.stringMD5("YOUR_DANGLE_APP_ID|YOUR_DANGLE_APP_KEY|" + token + "|" + umid);
    }

    @Test
    public void loginChecksTokenOnSlaveHostThenHandsUidToGame() throws Exception {
        startGame("u1", "ZB_t1");
        awaitPlatformUID("u1");
        Map<String, String> check = services.requests.get(0);
        assertEquals("https", check.get("scheme"));
        // A token beginning with ZB_ is checked on the slave host;
        // loginWithoutZbPrefixChecksOnMasterHost shows other tokens go to the master host.
        assertEquals("ctslave.d.cn", check.get("host"));
        assertEquals("/api/cp/checkToken", check.get("path"));
        assertEquals("ZB_t1", check.get("token"));
        assertEquals("u1", check.get("umid"));
        assertEquals(sig("ZB_t1", "u1"), check.get("sig"));
        // Exactly one check is made when the first answer is accepted.
        assertEquals(1, services.requests.size());
    }

    @Test
    public void loginWithoutZbPrefixChecksOnMasterHost() throws Exception {
        startGame("u2", "t2");
        awaitPlatformUID("u2");
        assertEquals("ctmaster.d.cn", services.requests.get(0).get("host"));
    }

    @Test
    public void tokenCheckAnswered233IsRetriedOnSecondHost() throws Exception {
        services.stop();
        services = new OutsideServices(0, "") {
            @Override
            protected JsonObject answer(Map<String, String> request) {
                // Every check gets msg_code "233", which the login code answers by asking again on
                // another host.
                return JsonParser.parseString("{\"msg_code\":\"233\"}").getAsJsonObject();
            }
        };
        proxyTo(services.port());
        startGame("u3", "t3");
        awaitPlatformUID("u3");
        assertEquals("ctmaster.d.cn", services.requests.get(0).get("host"));
        // Token t3 has no ZB_ prefix, so the first try goes to the master host and the retry to a
        // slave host under a second domain.
        assertEquals("ctslave.downjoy.com", services.requests.get(1).get("host"));
    }

    @Test
    public void cancelledLoginHandsNothingToGame() {
        // No umid property, so the login dialog finishes without a user.
        startGame(null, null);
        assertTrue(Downjoy.calls.contains("openLoginDialog[EmpireActivity]"));
        assertNull(Native.platformUID);
        // With no user, no token check reaches the server.
        assertTrue(services.requests.isEmpty());
    }

    @Test
    public void lifecycleReachesStoreSdkInOrder() {
        EmpireActivity activity = startGame(null, null);
        Downjoy.calls.clear();
        // Request code 7 and RESULT_OK, which is -1, are forwarded to the SDK as given.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().resume().pause().stop().destroy();
        controller = null;
        // resume and stop pass the activity while pause and destroy pass nothing, and the order
        // follows the activity's own lifecycle.
        assertEquals(Arrays.asList("onActivityResult[EmpireActivity, 7, -1]", "pause[]",
                "resume[EmpireActivity]", "pause[]", "onStop[EmpireActivity]", "destroy[]"), Downjoy.calls);
        // Destroy leaves the SDK without an instance.
        assertNull(Downjoy.getInstance());
    }

    private static HashMap<String, Object> role(String extraInfo) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("userLevel", 12);
        user.put("userUid", "r1");
        user.put("userServerId", "s1");
        user.put("userName", "city");
        // The create time appears twice in the submitted call, as the expected string below shows.
        user.put("createTime", 1700000000L);
        user.put("extraInfo", extraInfo);
        return user;
    }

    @Test
    public void roleDataSubmitsTypeByEvent() {
        startGame(null, null);
        PlatformHelper helper = AbstractPlatformHelper.getPlatformHelper();
        helper.sdkSetUserInfo(role("enterServer"));
        helper.sdkSetUserInfo(role("createRole"));
        helper.sdkSetUserInfo(role("levelUp"));
        // The expected call lists server id twice, role id, name, create time twice and level,
        // then a type: 1 for enterServer, 2 for createRole, 3 for levelUp.
        String submitted = "submitGameRoleData[s1, s1, r1, city, 1700000000, 1700000000, 12, ";
        // indexOf finds the enterServer call, so the other two must follow it directly.
        int at = Downjoy.calls.indexOf(submitted + "1]");
        assertEquals(submitted + "2]", Downjoy.calls.get(at + 1));
        assertEquals(submitted + "3]", Downjoy.calls.get(at + 2));
    }

    @Test
    public void payOpensStorePaymentWithSignedOrder() throws Exception {
        startGame("u1", "ZB_t1");
        awaitPlatformUID("u1");
        PlatformHelper helper = AbstractPlatformHelper.getPlatformHelper();
        helper.sdkSetUserInfo(role("enterServer"));
        // A 150-character red-package string, to show it is cut to its first 100 characters in the
        // order.
        String redPackage = new String(new char[150]).replace('\0', 'x');
        String attach = redPackage.substring(0, 100);
        helper.sdkPay(new PayItemData("6", "gems", "order1", redPackage));
        // The sign is MD5 of order id, the cut attach, the price with two decimals, role id and
        // platform uid, each followed by "|": price "6" is signed as "6.00".
        String sign = HeadPicUtil.MD5.stringMD5("order1|" + attach + "|6.00|r1|u1|");
        // The price appears as the float 6.0, then a count of 1, the description twice, order id,
        // attach, server ids, role id, name and the sign.
        assertEquals("openPaymentDialog[EmpireActivity, 6.0, 1, gems, gems, order1, " + attach
                + ", s1, s1, r1, city, " + sign + "]", Downjoy.calls.get(Downjoy.calls.size() - 1));
    }

    @Test
    public void logoutRestartsGameAndOpensLoginAgain() {
        EmpireActivity first = startGame(null, null);
        Downjoy.calls.clear();
        AbstractPlatformHelper.getPlatformHelper().sdkLogout();
        // Running the main looper completes the restart that logout begins, so the new instance
        // exists afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        EmpireActivity second = EmpireActivity.getInstance();
        assertNotSame(first, second);
        assertEquals("logout[EmpireActivity]", Downjoy.calls.get(0));
        // Calls from destroy on belong to the restart: the one after destroy is initDownjoy and
        // the last opens the login again.
        List<String> after = Downjoy.calls.subList(Downjoy.calls.indexOf("destroy[]"), Downjoy.calls.size());
        assertTrue(after.get(1).startsWith("initDownjoy[EmpireActivity"));
        assertEquals("openLoginDialog[EmpireActivity]", after.get(after.size() - 1));
        // The controller follows the recreated activity, so tearDown destroys the new one.
        assertSame(second, controller.get());
    }

    @Test
    public void platformQuitFinishesActivityAfterExitDialog() {
        EmpireActivity activity = startGame(null, null);
        Jni.doPlatformQuit();
        // The quit is handled on the main looper; once it runs, the exit dialog has opened and the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Downjoy.calls.contains("openExitDialog[EmpireActivity]"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payLogReachesTheGamesOnePublishChannel() {
        EmpireActivity activity = startGame(null, null);
        // getPublishImpl returns the same object each time, so all events go to one channel.
        assertSame(activity.getPublishImpl(), activity.getPublishImpl());
        assertTrue(activity.getPublishImpl() instanceof GlobalPublishImpl);
        // sendPayLog reaches GlobalPublishImpl.triggerEventPurchase, whose log line is checked
        // below.
        Jni.sendPayLog("o1", "alipay");
        assertEquals("purchase event orderId=o1 payType=alipay",
                ShadowLog.getLogsForTag("GlobalPublishImpl").get(0).msg);
    }

    @Test
    public void purchaseHistoryQueriesPaymentOnUiThread() {
        EmpireActivity activity = startGame(null, null);
        // With m_payment still null this first call must not fail and queries nothing.
        Jni.queryHistoryPurchase();
        List<String> queried = new ArrayList<>();
        // The lambda records which thread runs queryPurchaseOrder.
        activity.m_payment = () -> queried.add(Thread.currentThread().getName());
        Jni.queryHistoryPurchase();
        // Only the second call queried, and it did so on the main thread.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread().getName()), queried);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Zgirls");
        // Each call logs a start and a finish line under Zgirls, four in all; the first pair comes
        // from the null-payment call.
        assertEquals(4, logs.size());
        assertEquals("Zgirls queryPurchaseOrder start", logs.get(0).msg);
        assertEquals("Zgirls queryPurchaseOrder finish", logs.get(1).msg);
    }
}
