/*
 * Runs the app under Robolectric from its launcher intent and prints the visible view tree of each
 * screen it reaches. open turns an intent into a created, started and resumed activity of the
 * class the intent names. print walks the visible views depth first, two spaces deeper for each
 * level. start chains the two screens through the intent the splash starts, then draws the last
 * screen's decor view into a bitmap.
 */
package normetor.roposoindiaownapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command (mvn -q test -Dtest=StartApp). It starts the launcher
 * activity that the manifest names, lets the splash's 5 s pass, prints what the next screen shows
 * and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent, so any activity it names can be opened;
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        return activity;
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // Only the drawable's class is printed, not what it shows.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " showing " + ((ImageView) view).getDrawable().getClass().getSimpleName();
        }
        System.out.println(line + (view.isSelected() ? " (selected)" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the intent for the manifest's launcher activity, or
        // null when none is declared, and then open fails on it.
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(splash.getWindow().getDecorView(), "");
        Screens.idle(5000);
        // getNextStartedActivity is null if the splash has started nothing within the 5000 ms, and
        // then open fails.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        // About one second in all, alternating 10 ms looper steps with real sleeps so that work
        // finishing on other threads can post its results.
        for (int i = 0; i < 100; i++) {
            Screens.idle(10);
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size, and the class's native graphics mode
        // makes the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream fails if the target folder
        // does not exist.
        File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }
}
