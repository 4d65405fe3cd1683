// Stand-in for the MobSDK / MobPush push service, which is not served: the calls the app makes.
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    void onTagsCallback(Context context, String[] tags, int errorCode, int operation);

    void onAliasCallback(Context context, String alias, int errorCode, int operation);
}
