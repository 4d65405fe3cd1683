/*
 * Robolectric tests for "NativePush". initSDK must send one event carrying a registration id, ask
 * for notification permission only the first time, and register the module's receiver with
 * MobPush. Receiver callbacks must become events tagged by msgType. jumpToPermissionSettings must
 * open the app's notification settings, or its details page when only that one can start.
 */
package cn.pellabex.app.modules.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPushTurboModuleTest {
    private MainActivity activity;
    private TPushTurboModule push;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        push = JsSide.module("NativePush");
    }

    @Test
    public void initSdkSendsRegistrationIdAndAsksForNotificationsOnce() {
        push.initSDK();

        List<String> events = JsSide.events("NativePush");
        assertEquals(1, events.size());
        // The title must be a run of word characters, the registration id; content is empty and
        // msgType 0 marks this registration event.
        assertTrue(events.get(0), events.get(0).matches("\\{title=\\w+, content=, platform=android, msgType=0}"));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(MobPush.getPushReceivers().contains(push.mobPushReceiver));

        // A new activity and a second initSDK must not request the permission again, so the test
        // expects the first ask to be remembered across activities.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        push.initSDK();
        assertNull(shadowOf(restarted).getLastRequestedPermission());
    }

    @Test
    public void pushedMessagesBecomeEventsByType() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> extras = new HashMap<>();
        // The "data" extra is what shows up as extraContent in the events.
        extras.put("data", "{\"orderId\":7}");

        push.mobPushReceiver.onCustomMessageReceive(context, new MobPushCustomMessage("hello", extras));
        push.mobPushReceiver.onNotifyMessageReceive(context, new MobPushNotifyMessage("New", "order paid", null));
        push.mobPushReceiver.onNotifyMessageOpenedReceive(context, new MobPushNotifyMessage("New", "order paid", extras));

        // Custom messages are msgType 2 with an empty title, received notifications are 1 and
        // opened notifications are 3; the notification sent with null extras has no extraContent
        // key.
        assertEquals(List.of(
                "{title=, content=hello, platform=android, msgType=2, extraContent={\"orderId\":7}}",
                "{title=New, content=order paid, platform=android, msgType=1}",
                "{title=New, content=order paid, platform=android, msgType=3, extraContent={\"orderId\":7}}"),
                JsSide.events("NativePush"));
    }

    @Test
    public void jumpToPermissionSettingsOpensThisAppsNotificationSettings() {
        push.jumpToPermissionSettings();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        // By default the notification settings screen is opened for this app's own package.
        assertEquals("cn.pellabex.app", started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void jumpToPermissionSettingsFallsBackToAppDetails() {
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "cn.pellabex.app", null));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new android.content.pm.ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "AppDetails";
        // Only the app-details intent has a resolver registered here.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // test expects the module to fall back to the details intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        push.jumpToPermissionSettings();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The fallback targets this app through a package: URI.
        assertEquals(Uri.parse("package:cn.pellabex.app"), started.getData());
    }
}
