/*
 * Robolectric smoke test: launching MainActivity must give a MainApplication, a visible splash
 * view and a SplashTurboModule reachable under "NativeSplash".
 */
package cn.pellabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.pellabex.app.modules.splash.SplashTurboModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsSplashAndOffersModulesByName() {
        // setup runs create, start and resume, so the splash is still visible here only because
        // nothing has asked to hide it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof MainApplication);
        TextView splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(JsSide.module("NativeSplash") instanceof SplashTurboModule);
        // Printed for inspection only; no assertion depends on these lines.
        System.out.println("Screen shows: " + splash.getText());
        System.out.println("Modules: " + JsSide.reactContext().getNativeModuleNames());
    }
}
