/*
 * Robolectric tests for "NativeQQLogin", whose results reach JS as events. The code is -1 when QQ
 * is not installed, 0 with openId, accessToken and unionId on success, and 1 with an error text
 * for a cancel or a failure.
 */
package cn.pellabex.app.modules.qqlogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QQLoginTurboModuleTest {
    private QQLoginTurboModule qqLogin;

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        qqLogin = JsSide.module("NativeQQLogin");
    }

    @Test
    public void startQQLoginWithoutQQSendsMinus1() {
        qqLogin.startQQLogin();

        // Without the QQ package every id field is empty alongside the install prompt.
        assertEquals(List.of("{code=-1, openId=, accessToken=, unionId=, errMsg=请先安装QQ}"), JsSide.events("NativeQQLogin"));
    }

    @Test
    public void authorizationOutcomesBecomeEvents() {
        PackageInfo qqApp = new PackageInfo();
        qqApp.packageName = "com.tencent.mobileqq";
        // Installing this package name is what lets the login get past the QQ check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qqApp);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        // The sign-in answers one call; the second call then gets the cancel outcome.
        qq.signInAs("open-1", "token-1", "union-1");
        qqLogin.startQQLogin();
        qqLogin.startQQLogin();
        qq.failWith(new RuntimeException("网络错误"));
        qqLogin.startQQLogin();
        // An exception with no message gets a fixed fallback error text instead of an empty one.
        qq.failWith(new RuntimeException());
        qqLogin.startQQLogin();

        assertEquals(List.of(
                "{code=0, openId=open-1, accessToken=token-1, unionId=union-1, errMsg=}",
                "{code=1, openId=, accessToken=, unionId=, errMsg=用户取消}",
                "{code=1, openId=, accessToken=, unionId=, errMsg=网络错误}",
                "{code=1, openId=, accessToken=, unionId=, errMsg=授权失败}"),
                JsSide.events("NativeQQLogin"));
    }
}
