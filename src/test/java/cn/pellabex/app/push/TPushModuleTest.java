/*
 * Checks that the Tencent push SDK's callbacks reach JS as TPushModule events, with MainActivity
 * set up first so that the module exists. One test drives registration through the module. The
 * other calls the app's MessageReceiver directly with the application context and compares the
 * exact event text.
 */
package cn.pellabex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPushModuleTest {

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void initSdkSendsRegistrationIdUnderTPushModule() {
        TPushModule module = JsSide.module("TPushModule");

        module.initSDK("app-key");

        List<String> events = JsSide.events("TPushModule");
        assertEquals(1, events.size());
        // The registration id varies, so only its shape is matched: word characters as the title,
        // an empty content and msgType 0.
        assertTrue(events.get(0), events.get(0).matches("\\{title=\\w+, content=, platform=android, msgType=0}"));
    }

    @Test
    public void tencentPushCallbacksReachJsThroughTheAppsPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is built directly rather than fetched from JS, yet its three callbacks
        // still appear in TPushModule's event list, each with its own msgType: 4 for registration,
        // 1 for a text message and 3 for a click.
        MessageReceiver receiver = new MessageReceiver();

        receiver.onRegisterResult(context, 0, new XGPushRegisterResult("tok-1"));
        receiver.onTextMessage(context, new XGPushTextMessage("Hi", "body", "{\"k\":1}"));
        receiver.onNotificationClickedResult(context, new XGPushClickedResult("Hi", NotificationAction.clicked.getType(), null));

        assertEquals(List.of(
                "{message=注册成功1. token：tok-1, platform=android, msgType=4, customContent=tok-1}",
                "{message=收到消息:XGPushTextMessage [title=Hi, content=body], platform=android, msgType=1, customContent={\"k\":1}}",
                "{message=通知被打开 :XGPushClickedResult [title=Hi], platform=android, msgType=3}"),
                JsSide.events("TPushModule"));
    }
}
