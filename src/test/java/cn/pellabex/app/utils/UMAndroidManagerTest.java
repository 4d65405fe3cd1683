/*
 * Sets up MainActivity, fetches the module registered as RCUMManager, and checks that initSDK
 * leaves UMConfigure reporting itself initialized; the app key is an arbitrary test value.
 */
package cn.pellabex.app.utils;

import static org.junit.Assert.assertTrue;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UMAndroidManagerTest {

    @Test
    public void initSdkInitializesUmeng() {
        Robolectric.buildActivity(MainActivity.class).setup();
        UMAndroidManager umeng = JsSide.module("RCUMManager");

        umeng.initSDK("umeng-app-key");

        assertTrue(UMConfigure.getInitStatus());
    }
}
