/*
 * Follows the chain of started activities for up to ten hops, letting the main looper run for
 * three seconds before each hop and once more at the end. The server is stopped in a finally block
 * even when a step throws.
 */
package com.welrozo.shihuohd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrozo.shihuohd.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the launcher activity, then every activity it starts, with
 * the API replacement running. Saves a picture of the screen it lands on to target/ and prints
 * that activity and the texts it shows. Run with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AppHost {

    @Test
    public void start() throws Exception {
        // Native graphics set up their JNI classes on first use, racing when that happens on several
        // of the app's image threads at once; so this (main) thread uses them first.
        FileOutputStream png = new FileOutputStream("target/warm-up.png");
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        // Decoding the PNG back also prepares the decoder side of native graphics on this thread.
        BitmapFactory.decodeFile("target/warm-up.png");
        // Started after the warm-up and before the first activity, so the app's first requests
        // already go through the proxy it sets.
        TestServer server = TestServer.start();
        try {
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            for (int step = 0; step < 10; step++) {
                settle(3000);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // No further start means the app has settled on its final screen.
                if (next == null) {
                    break;
                }
                // The intent names its target only by class name, so the class is loaded and
                // checked to be an Activity before Robolectric builds it with that intent.
                Class<? extends Activity> target = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(target, next).setup().get();
            }
            settle(3000);
            View screen = activity.getWindow().getDecorView();
            // setup has measured and laid out the decor view, so its width and height are those of
            // the configured landscape screen.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            FileOutputStream out = new FileOutputStream("target/screen.png");
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Activity: " + activity.getClass().getName());
            System.out.println("Picture: target/screen.png");
            printTexts(screen);
        } finally {
            server.stop();
        }
    }

    private static void settle(long millis) throws InterruptedException {
        // Unlike waitFor, this runs for the whole time given with no condition, draining the main
        // looper every 20 ms so results posted by background threads are handled.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
