/*
 * Bridges JS to the WeChat Open SDK for app payment and login. startPayment and sendAuthReq each
 * check that WeChat is installed, then create an SDK client, register it with APP_ID and send a
 * request. Failures that happen at this stage are reported at once through sendResultToJS. Final
 * outcomes arrive later in the wxapi entry activities, which call the static sendResultToJS. Every
 * result therefore depends on the context of the most recently constructed module, held in
 * mReactContext.
 */
package cn.pellabex.app.modules.wechat;

import android.content.pm.PackageManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.pellabex.app.modules.NativeWxPaySpec;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayTurboModule extends NativeWxPaySpec {
    /**
     * This field is static so that the entry activities can emit events without holding a module
     * reference. Each new instance overwrites it, and nothing here clears it.
     */
    public static ReactApplicationContext mReactContext;
    /**
     * The entry activities and AppRegister also read this value to create their SDK clients, so
     * all of them share it.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public WxPayTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @ReactMethod
    @Override
    public void addListener(String eventName) {
        // Required for NativeEventEmitter
    }

    @ReactMethod
    @Override
    public void removeListeners(double count) {
        // Required for NativeEventEmitter
    }

    @Override
    public void startPayment(ReadableMap data) {
        if (!isWeChatInstalled()) {
            sendResultToJS(-3, "请先安装微信");
            return;
        }
        // A new client is made for each call, and nothing is cached between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext(), APP_ID, false);
        // 将应用注册到微信
        api.registerApp(APP_ID);
        // Null or incomplete data, or a request WeChat does not take, ends as -1 for JS.
        PayReq req;
        try {
            req = parsePayReq(data);
        } catch (IllegalArgumentException e) {
            sendResultToJS(-1, "支付失败");
            return;
        }
        // 发送请求
        if (!api.sendReq(req)) {
            // A false return means the request was not handed to WeChat; on true, the outcome
            // comes later through WXPayEntryActivity as code 0, -1 or -2.
            sendResultToJS(-1, "支付失败");
        }
    }

    @Override
    public void sendAuthReq() {
        // As for payment: with WeChat absent, JS gets -3 and no request is sent.
        if (!isWeChatInstalled()) {
            sendResultToJS(-3, "请先安装微信");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext(), APP_ID, false);
        // 将应用注册到微信
        api.registerApp(APP_ID);
        // Login results reach JS only through WXEntryActivity, as codes 10, 11 or 12.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_req";
        api.sendReq(req);
    }

    /**
     * The five keys are checked only for presence, and their values are read as strings without
     * further checks.
     */
    private PayReq parsePayReq(ReadableMap data) {
        if (data == null) {
            throw new IllegalArgumentException("Request data cannot be null");
        }
        if (!data.hasKey("partnerId") ||
                !data.hasKey("prepayId") ||
                !data.hasKey("nonceStr") ||
                !data.hasKey("timeStamp") ||
                !data.hasKey("sign")
        ) {
            throw new IllegalArgumentException("Missing required fields in request data");
        }

        PayReq request = new PayReq();
        // appId and packageValue are fixed here and are not read from data.
        request.appId = WxPayTurboModule.APP_ID;
        request.partnerId = data.getString("partnerId");
        request.prepayId = data.getString("prepayId");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getString("nonceStr");
        request.timeStamp = data.getString("timeStamp");
        request.sign = data.getString("sign");

        return request;
    }

    // 将结果发送给JS端
    public static void sendResultToJS(int resultCode, String message) {
        // Emits a "NativeWxPay" device event shaped as {code, result}. If no module has been
        // constructed yet, mReactContext is null and the event is dropped without notice.
        WritableMap params = new WritableNativeMap();
        params.putInt("code", resultCode);
        params.putString("result", message);
        if (mReactContext != null) {
            mReactContext
                    .emitDeviceEvent("NativeWxPay", params);
        }
    }

    // 检测是否安装微信
    private boolean isWeChatInstalled() {
        // Looks up WeChat's package name, and only a NameNotFoundException makes this return
        // false.
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        try {
            packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }
}
