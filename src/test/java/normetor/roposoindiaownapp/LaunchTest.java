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

import java.time.Duration;

import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Splash_Screen;
import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheStartScreenAfterFiveSeconds() {
        IndiaRoposo_Splash_Screen splash = Robolectric.setupActivity(IndiaRoposo_Splash_Screen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndiaRoposo_Start_activity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
