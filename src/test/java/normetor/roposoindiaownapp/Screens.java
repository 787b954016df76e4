package normetor.roposoindiaownapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity.IndiaRoposo_Create_Activity;

/**
 * Opens the app's screens as a user reaches them, and waits for work that ends on other threads.
 */
class Screens {

    static IndiaRoposo_Start_activity openStart(Intent intent) {
        IndiaRoposo_Start_activity start = Robolectric.buildActivity(IndiaRoposo_Start_activity.class, intent).setup().get();
        // Lets the grid lay out its children so that getChildAt finds them.
        idle(100);
        return start;
    }

    /**
     * Taps the template at that position of the start screen's list and opens the editor it starts.
     */
    static IndiaRoposo_Create_Activity openEditor(int template) {
        IndiaRoposo_Start_activity start = openStart(new Intent());
        start.rcvTemplate.getChildAt(template).performClick();
        Intent editor = shadowOf(start).getNextStartedActivity();
        IndiaRoposo_Create_Activity activity = Robolectric.buildActivity(IndiaRoposo_Create_Activity.class, editor).setup().get();
        // Gives the editor 200 ms to lay out the template.
        idle(200);
        return activity;
    }

    /**
     * The story folder is fixed once per class loader, so each test empties it first.
     */
    static File emptyStoryFolder() {
        File folder = new File(IndiaRoposo_Common.FOLDER_STORY);
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        // Deletes the folder only once it is empty, and also removes a plain file standing at that
        // path.
        folder.delete();
        return folder;
    }

    /**
     * Lets the time pass in frames of 10 ms, so that animations run through it.
     */
    static void idle(long millis) {
        // Time goes in 10 ms steps and is rounded up: idle(5) runs one 10 ms step.
        for (long time = 0; time < millis; time += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Looper time advances while real time passes, so work on other threads can finish. The
        // loop gives up after 12000 rounds, at least 60 s of sleep.
        for (int i = 0; i < 12000 && !done.getAsBoolean(); i++) {
            idle(5);
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }
}
