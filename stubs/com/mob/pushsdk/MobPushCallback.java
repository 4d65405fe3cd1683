// Stand-in for the MobSDK / MobPush push service, which is not served: the calls the app makes.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
