// Stand-in for the MobSDK / MobPush push service, which is not served: the calls the app makes.
package com.mob;

public class MobSDK {

    /**
     * The real SDK waits for this consent before it reaches its servers; the stand-in reaches none.
     */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
