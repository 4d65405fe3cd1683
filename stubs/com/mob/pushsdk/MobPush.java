// Stand-in for the MobSDK / MobPush push service, which is not served: the calls the app makes.
package com.mob.pushsdk;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class MobPush {
    private static final Set<MobPushReceiver> RECEIVERS = new CopyOnWriteArraySet<>();
    private static String registrationId;

    public static void addPushReceiver(MobPushReceiver receiver) {
        RECEIVERS.add(receiver);
    }

    /**
     * The receivers that messages go to; with no push service here, a test delivers in its place.
     */
    public static Set<MobPushReceiver> getPushReceivers() {
        return RECEIVERS;
    }

    /**
     * This device's id with the push service: made on the first request, then kept.
     */
    public static synchronized void getRegistrationId(MobPushCallback<String> callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onCallback(registrationId);
    }
}
