package com.mellaren.of.kings;

import org.cocos2dx.ext.Native;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import services.OutsideServices;

/**
 * Not a test: starts the app in its host, Robolectric, as the README says. The application and the
 * game activity come from the manifest and go through onCreate, onStart and onResume; the store
 * login answers for the account given by -Ddownjoy.umid and -Ddownjoy.token, and its token check
 * reaches the outside services' stand-in through a proxy on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        OutsideServices services = new OutsideServices(0, "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(services.port()));
        ActivityController<EmpireActivity> game = Robolectric.buildActivity(EmpireActivity.class).setup();
        // The token check runs on a thread of its own before the platform UID reaches the game.
        for (int i = 0; i < 100 && Native.platformUID == null && System.getProperty("downjoy.umid") != null; i++) {
            Thread.sleep(100);
        }
        System.out.println("Game started; token checks: " + services.requests + "; platform UID: "
                + Native.platformUID);
        game.pause().stop().destroy();
        services.stop();
    }
}
