/*
 * Connects MobPush to JavaScript. initSDK records policy consent, registers the receiver, fetches
 * the registration id and asks once for notification permission. Every push event, including the
 * registration id, becomes a map sent as a NativePush device event through sendMessage and
 * sendTransmission, and msgType tells the kinds apart. The receiver forwards custom messages,
 * received notifications and notification clicks, and ignores tag and alias callbacks.
 * jumpToPermissionSettings opens this app's system notification settings and falls back to the app
 * details page.
 */
package cn.pellabex.app.modules.push;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.pellabex.app.MainActivity;
import cn.pellabex.app.utils.SharedPreferencesUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.pellabex.app.modules.NativePushSpec;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

public class TPushTurboModule extends NativePushSpec {

    private static final String LogTag = "com.pellabex.push";

    public TPushTurboModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initSDK() {
        MobSDK.submitPolicyGrantResult(true);
        MobPush.addPushReceiver(mobPushReceiver);
        MobPush.getRegistrationId(registrationId -> {
            // The registration id travels in the title field, e.g. {title: id, content: "",
            // platform: "android", msgType: "0"}, with no extraContent.
            sendMessage(getReactApplicationContext(), registrationId, "", null, MSG_PUSH_REG_ID, true);
            Log.d(LogTag,"[MobPush]regId:" + registrationId);
        });
        requestNotification();
    }

    private void sendMessage(Context context, String title, String msg, String extra, String msgType, boolean tips) {
        // 发送数据到js
        WritableMap result = new WritableNativeMap();
        result.putString("title", title);
        result.putString("content", msg);
        result.putString("platform", "android");
        result.putString("msgType", msgType);
        // extraContent is left out, rather than sent as null, when the push carries no data extra.
        if (extra != null) {
            result.putString("extraContent", extra);
        }
        sendTransmission(result);
    }

    @Override
    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @Override
    @ReactMethod
    public void removeListeners(double count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    public void sendTransmission(WritableMap param) {
        // Every event from this module uses the one event name NativePush, so JavaScript listeners
        // must branch on msgType.
        getReactApplicationContext().emitDeviceEvent("NativePush", param);
    }

    @Override
    public void jumpToPermissionSettings() {
        Intent mIntent = new Intent();
        try {
            // Both branches open the app notification settings. From O onward the package is named
            // with the standard extra; older releases get app_package and app_uid extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getReactApplicationContext().getPackageName());
            } else {
                mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                mIntent.putExtra("app_package", getReactApplicationContext().getPackageName());
                mIntent.putExtra("app_uid", getReactApplicationContext().getApplicationInfo().uid);
            }
            MainActivity.getInstance().startActivity(mIntent);
        } catch (Exception e) {
            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            mIntent.setData(Uri.fromParts("package", getReactApplicationContext().getPackageName(), null));
            MainActivity.getInstance().startActivity(mIntent);
        }
    }

    private void requestNotification() {
        // The flag is written after the first attempt whatever the API level or the user's answer,
        // so later initSDK calls return here without prompting.
        if (SharedPreferencesUtils.getBoolean(getReactApplicationContext(), "REQ_PUSH_NOTIFICATION", false)) {
            return;
        }
        requestNotificationPermission(getReactApplicationContext());
        SharedPreferencesUtils.putBoolean(getReactApplicationContext(), "REQ_PUSH_NOTIFICATION", true);
    }

    public void requestNotificationPermission(Context context) {
        // 只针对 Android 13 以上生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Prompts only while POST_NOTIFICATIONS is not yet granted, and the request goes
            // through the main activity with request code 0.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.getInstance().requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    /**
     * msgType values sent to JavaScript: 0 for the registration id, 1 for a received notification,
     * 2 for a custom message and 3 for a notification click.
     */
    public static final String MSG_PUSH_REG_ID = "0";
    public static final String MSG_RECEIVE = "1";
    public static final String MSG_RECEIVE_CUSTOM = "2";
    public static final String MSG_NOTIFICATION_CLICK = "3";

    /**
     * Registered in initSDK. When an extras map exists, each handler takes only its data entry and
     * passes it on as extraContent. For example, a clicked notification with extras {data: "x"} is
     * sent with its title, content, msgType "3" and extraContent "x".
     */
    MobPushReceiver mobPushReceiver = new MobPushReceiver() {

        @Override
        public void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage) {
            String data = null;
            if (customMessage.getExtrasMap() != null) {
                // Only the "data" extra is forwarded.
                data = customMessage.getExtrasMap().get("data");
            }
            // Custom messages carry no title here, so the title field is an empty string.
            sendMessage(context, "", customMessage.getContent(), data, MSG_RECEIVE_CUSTOM, true);
        }

        @Override
        public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
            // 通知
            String data = null;
            if (notifyMessage.getExtrasMap() != null) {
                data = notifyMessage.getExtrasMap().get("data");
            }
            sendMessage(context, notifyMessage.getTitle(), notifyMessage.getContent(), data, MSG_RECEIVE, true);
        }

        @Override
        public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage notifyMessage) {
            // 点击
            String data = null;
            if (notifyMessage.getExtrasMap() != null) {
                data = notifyMessage.getExtrasMap().get("data");
            }
            sendMessage(context, notifyMessage.getTitle(), notifyMessage.getContent(), data, MSG_NOTIFICATION_CLICK, true);
        }

        @Override
        public void onTagsCallback(Context context, String[] tags, int errorCode, int operation) {
            // ignore
        }

        @Override
        public void onAliasCallback(Context context, String alias, int errorCode, int operation) {
            // ignore
        }
    };
}
