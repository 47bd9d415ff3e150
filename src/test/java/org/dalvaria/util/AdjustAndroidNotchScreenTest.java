/*
 * Checks the notch height that AdjustAndroidNotchScreen.hasIphoneAdjustNotchScreenHeight reports
 * while the game activity runs under Robolectric. Before each test the static mNotchHeight is
 * reset to -1 and a fresh activity is set up, and it is destroyed afterwards. The OPPO cases fake
 * the brand, the heteromorphism feature and the SDK level, then compare the result with the status
 * bar height, 80 pixels, or 0.
 */
package org.dalvaria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Build;

import com.mellaren.of.kings.EmpireActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdjustAndroidNotchScreenTest {

    private ActivityController<EmpireActivity> controller;

    @Before
    public void setUp() {
        // The field is static, so without this reset a value left by one test could carry over
        // into the next.
        ReflectionHelpers.setStaticField(AdjustAndroidNotchScreen.class, "mNotchHeight", -1);
        controller = Robolectric.buildActivity(EmpireActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void noNotchOnThisDevice() {
        // The default Robolectric device has neither the OPPO brand nor the heteromorphism feature
        // set.
        assertEquals(0, AdjustAndroidNotchScreen.hasIphoneAdjustNotchScreenHeight());
    }

    /**
     * Builds the OPPO case and sets SDK_INT to sdk for this one call only.
     */
    private int oppoNotchBelowSdk(int sdk) {
        ShadowBuild.setBrand("OPPO");
        shadowOf(controller.get().getPackageManager())
                .setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        int realSdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            return AdjustAndroidNotchScreen.hasIphoneAdjustNotchScreenHeight();
        } finally {
            // Puts the real level back even if the call throws, so later code sees the true
            // SDK_INT.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", realSdk);
        }
    }

    private int statusBarHeight() {
        Resources resources = controller.get().getResources();
        // The framework's own status_bar_height dimension in pixels, for the qualifiers of the
        // current test.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Test
    public void oppoNotchBelowPIsStatusBarHeight() {
        assertEquals(statusBarHeight(), oppoNotchBelowSdk(27));
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void oppoNotchIsAtMost80Pixels() {
        // At xxxhdpi the status bar is taller than 80 pixels, so a result of exactly 80 shows a
        // cap rather than the status bar height.
        assertTrue(statusBarHeight() > 80);
        assertEquals(80, oppoNotchBelowSdk(27));
    }

    @Test
    public void oppoNotchFromPOnIsZero() {
        // SDK 28 is Android 9; on that level the same faked OPPO device gives 0.
        assertEquals(0, oppoNotchBelowSdk(28));
    }
}
