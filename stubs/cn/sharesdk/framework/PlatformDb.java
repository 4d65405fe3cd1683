// Stand-in for ShareSDK (QQ sign-in), which is not served: the calls the app makes.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * What the platform keeps of the account that signed in.
 */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }
}
