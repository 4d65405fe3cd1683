/*
 * Robolectric tests for "NativeSplash": hideSplash must hide MainActivity's splash view after a
 * 150 ms delay on the main looper, and a hide asked for before the activity is resumed must wait
 * for the resume.
 */
package cn.pellabex.app.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;
import cn.pellabex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTurboModuleTest {

    @Test
    public void hideSplashHidesAfter150Ms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashTurboModule splash = JsSide.module("NativeSplash");

        splash.hideSplash();
        // At 149 ms the view must still be visible; one more millisecond crosses the 150 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(149));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
    }

    @Test
    public void hideAskedBeforeFirstResumeIsDoneOnResume() {
        // The activity is only created, not started or resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        SplashTurboModule splash = JsSide.module("NativeSplash");

        splash.hideSplash();
        // Even after the full delay the splash stays visible while the activity has not resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.splash).getVisibility());
        // Resuming is expected to carry out the waiting hide.
        controller.start().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.splash).getVisibility());
    }
}
