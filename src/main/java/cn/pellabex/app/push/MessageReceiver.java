/*
 * Receives push SDK callbacks and turns pass-through messages, notification shows and clicks,
 * registration, unregistration and tag results into events for the JavaScript side. Account and
 * tag-query results are only logged, and attribute results are ignored. Each forwarding callback
 * builds a log text, then calls show, which logs it and hands it to sendRCTEvent. That method
 * packs the text, the fixed platform "android", a msgType code and any custom content into a map.
 * It then passes the map to the push module reached through MainApplication's instance.
 */
package cn.pellabex.app.push;

import android.content.Context;
import android.util.Log;

import cn.pellabex.app.MainApplication;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "com.pellabex.push";

    /**
     * Codes sent as msgType so JavaScript can tell events apart; unregister and tag results share
     * the status code.
     */
    public static final String MSG_PUSH_STATUS = "0";
    public static final String MSG_RECEIVE = "1";
    public static final String MSG_NOTIFICATION_SHOW = "2";
    public static final String MSG_NOTIFICATION_CLICK = "3";
    public static final String MSG_REGISTER_TOKEN = "4";

    /**
     * Attribute results do nothing: no log, no event.
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String s) {}

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String s) {}
    // 透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        String text = "收到消息:" + xgPushTextMessage.toString();
        // The message's custom content travels as customContent in the event map.
        show(context, text, xgPushTextMessage.getCustomContent(), MSG_RECEIVE, false);
    }

    // 通知被展示
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        // Null inputs drop the event entirely, with neither a log nor a forward.
        if (context == null || xgPushShowedResult == null) {
            return;
        }
        String tip = "您有1条新消息, " + "通知被展示 ， " + xgPushShowedResult;
        String content = xgPushShowedResult.getCustomContent();
        show(context, tip, content, MSG_NOTIFICATION_SHOW, false);
    }

    // 注册
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        String text = "";
        String token = "";

        if (context == null || message == null) {
            return;
        }

        // Error code 0 means success, and the token is then sent as the event content. On failure
        // an empty token is sent instead, so the map still gets a customContent key, since only
        // null content omits it.
        if (errorCode == 0) {
            token = message.getToken();
            text = "注册成功1. token：" + token;
        } else {
            token = "";
            text = message + "注册失败，错误码：" + errorCode;
        }

        show(context, text, token, MSG_REGISTER_TOKEN, true);
    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        // Passing null content leaves customContent out of the event map.
        show(context, text, null, MSG_PUSH_STATUS, true);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // For example, tag vip with error code 0 yields the text "vip"设置成功 wrapped in double
            // quotes.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        show(context, text, null, MSG_PUSH_STATUS, true);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        show(context, text, null, MSG_PUSH_STATUS, true);
    }

    /**
     * Account results are only logged and never reach JavaScript.
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
        Log.d(LogTag, "onSetAccountResult: " + accountName);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountName) {
        Log.d(LogTag, "onDeleteAccountResult: " + accountName);
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {
        Log.i(LogTag, "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: " + data);
    }

    // 通知被打开或者删除
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult result) {
        if (context == null || result == null) {
            return;
        }
        String text = "";
        // Action type is matched against the SDK's clicked and delete codes. Any other type still
        // forwards an event, but with an empty message text.
        if (result.getActionType() == NotificationAction.clicked.getType()) {
            text = "通知被打开 :" + result;
        } else if (result.getActionType() == NotificationAction.delete.getType()) {
            text = "通知被清除 :" + result;
        } else {
            text = "";
        }
        show(context, text, result.getCustomContent(), MSG_NOTIFICATION_CLICK, false);
    }

    /**
     * Every forwarding callback funnels through here: log first, then emit to JavaScript.
     */
    private void show(Context context, String text, String content, String msgType, boolean showToast) {
        Log.d(LogTag, text);

        sendRCTEvent(text, content, msgType);
    }

    private void sendRCTEvent(String message, String customContent, String msgType) {
        // A new map is built per event, because a map handed across the bridge should not be
        // reused.
        WritableMap params = new WritableNativeMap();
        params.putString("message", message);
        params.putString("platform", "android");
        params.putString("msgType", msgType);
        if (customContent != null) {
            params.putString("customContent", customContent);
        }
        // Chains through the application singleton to the push module, so the application, package
        // and module must already exist when a callback fires.
        MainApplication.getInstance().getTPushPackage().getTPushModule().contactWithRTC(params);
    }
}
