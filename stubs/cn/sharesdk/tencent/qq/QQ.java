// Stand-in for ShareSDK (QQ sign-in), which is not served: the calls the app makes.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
}
