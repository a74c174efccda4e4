/*
 * Robolectric entry point that boots the app the way a launcher would. It takes the launcher
 * activity from the package manager instead of naming it, then uses TestUtil.next to take over
 * each activity the app starts. Native graphics mode makes the final draw produce real pixels for
 * the screenshot.
 */
package com.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import newsserver.NewsServer;

/**
 * The README's start command, not a test: the host's part of a start. It starts the stub news
 * server, launches the manifest's launcher activity, starts what it opens until the news list
 * shows, then prints the texts on the screen and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        NewsServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent's component, and setup takes the activity through
        // create, start and resume.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        MainActivity main = TestUtil.next(MainActivity.class);
        ViewGroup list = main.findViewById(R.id.list);
        // Waits for the list to show at least one row, which means the heads have arrived from the
        // server.
        TestUtil.waitFor(() -> list.getChildCount() > 0);
        printTexts(main.getWindow().getDecorView());
        TestUtil.shot(main, "screenshot");
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // Skips hidden subtrees, so only visible text is printed. A TextView with text is printed,
        // and only ViewGroups are descended into.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
