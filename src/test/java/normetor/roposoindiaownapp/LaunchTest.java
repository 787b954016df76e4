/*
 * Robolectric tests of the splash screen's timer. Run through, the splash starts the start screen
 * once about five seconds have passed and finishes itself. Pressed back and destroyed before then,
 * it starts nothing afterwards. Time is moved on the main looper with idleFor, so delayed posts
 * run without real waiting.
 */
package normetor.roposoindiaownapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Splash_Screen;
import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheStartScreenAfterFiveSeconds() {
        IndiaRoposo_Splash_Screen splash = Robolectric.setupActivity(IndiaRoposo_Splash_Screen.class);
        // 4900 ms is just short of the delay and 200 ms more passes it, so the launch falls
        // between 4900 and 5100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndiaRoposo_Start_activity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        ActivityController<IndiaRoposo_Splash_Screen> controller = Robolectric.buildActivity(IndiaRoposo_Splash_Screen.class).setup();
        // Back and the rest of the lifecycle run before the delay ends; 5100 ms then passes the
        // point at which the start screen would have been launched.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
