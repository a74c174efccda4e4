/*
 * Helpers that let Robolectric tests wait for the app's asynchronous work and for the activities
 * it starts. waitFor moves the paused main looper forward 20 ms at a time and also sleeps 20 ms of
 * real time, so background network threads can finish. next uses waitFor to take the next started
 * intent and build its activity. shot draws the decor view into a bitmap.
 */
package com.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the tests.
 */
public class TestUtil {
    /**
     * Runs the main looper (and its clock, for frame callbacks) until the condition holds; fails
     * after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline is measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the main looper's clock forward 20 ms and runs whatever is due by then,
            // including frame callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The real sleep gives background threads time to progress; an interrupt turns
                // into a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The host's part of startActivity: waits for the next started intent and starts its
     * activity, which must be of the given type.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. Each poll consumes one
        // started intent, so intents started earlier are skipped over in order.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the next activity the app started is of a different type.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * Saves what the screen shows to target/NAME.png.
     */
    public static void shot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality value has no effect. The target directory must
            // already exist, or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
