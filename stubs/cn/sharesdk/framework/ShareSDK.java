// Stand-in for ShareSDK (QQ sign-in), which is not served: the calls the app makes.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;

import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = Map.of(QQ.NAME, new QQ());

    /**
     * The one platform of that name, or null for a platform that is not here.
     */
    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }
}
