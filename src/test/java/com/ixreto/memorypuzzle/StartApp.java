/*
 * Walks the app's screens in the order they start each other, beginning from the package's launch
 * intent. For each screen it builds the activity, lets 2000 ms of main-thread work run, draws the
 * window into a numbered PNG, prints the visible texts, and idles 1000 ms more. It then follows
 * whichever activity that screen started, and stops when a screen starts nothing.
 */
package com.ixreto.memorypuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: runs the app as Android would under Robolectric (the manifest's
 * Application, then its launcher activity), lets the splash run into the menu, saves a PNG of each
 * screen under target/ and prints the texts that each shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // screen numbers the output files in start order: screen-1, screen-2 and so on.
        for (int screen = 1; intent != null; screen++) {
            // The class is loaded by name from the intent, and asSubclass throws at once if it is
            // not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            View root = activity.getWindow().getDecorView();
            // The decor view's size comes from setup's layout pass, and a zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String name = "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(name)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getSimpleName() + " (" + name + "):" + texts(root));
            // The extra second lets timed work, such as the splash hand-off, start the next
            // activity before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static String texts(View view) {
        String texts = "";
        // Only shown TextViews count, so hidden labels are left out. Buttons are TextViews too, so
        // their labels print as well.
        if (view instanceof TextView && view.isShown()) {
            texts += " [" + ((TextView) view).getText() + "]";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }
}
