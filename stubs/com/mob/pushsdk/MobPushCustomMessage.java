// Stand-in for the MobSDK / MobPush push service, which is not served: the calls the app makes.
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * A message passed through to the app, shown to nobody.
 */
public class MobPushCustomMessage {
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String content, HashMap<String, String> extrasMap) {
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
