/*
 * Exposes WeChat payment and login to React Native JavaScript through the WeChat open SDK.
 * startPayment and sendAuthReq each register an API handle for APP_ID and hand a request to the
 * WeChat app. Results go back to JavaScript as device events through the static sendResultToJS.
 * That method reads the context stored by the constructor, so a module instance must exist before
 * it is called.
 */
package cn.pellabex.app.wxapi;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付模块
 *
 * 实现功能：
 *  1.开始微信支付
 *  2.获得微信支付支付结果
 *  3.发送微信授权请求
 */
public class WxpayManager extends ReactContextBaseJavaModule {

    //静态属性
    private static ReactApplicationContext reactContext;
    public static String APP_ID="YOUR_WECHAT_APP_ID";//微信ID
    private static final String MODULE_NAME = "WxpayManager";

    // 初始化参数
    public WxpayManager(ReactApplicationContext reactContext) {
        // The context is static, so each new instance replaces the one that sendResultToJS uses.
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Both are no-ops; events reach JavaScript through sendResultToJS whether or not these are
     * called.
     */
    @ReactMethod
    public void addListener(String eventName){}

    @ReactMethod
    public void removeListeners(Integer count){}

    /**
     * 微信支付调用方法
     * @param partnerId : 商户平台id
     * @param prepayId : 预支付id
     * @param nonceStr : 随机数
     * @param timeStamp : 时间戳
     * @param sign : 签名
     */
    @ReactMethod
    public void startPayment(final String partnerId, final String prepayId, final String nonceStr, final String timeStamp, final String sign){
        // A fresh handle is created and registered on every call, before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(reactContext,APP_ID,false);
        api.registerApp(APP_ID);
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Without WeChat, or with a request it does not take, nothing is sent: JS gets -1.
        if (!api.sendReq(request)) {
            sendResultToJS(-1, "支付失败");
        }
    }

    @ReactMethod
    public void sendAuthReq(){
        IWXAPI api = WXAPIFactory.createWXAPI(reactContext,APP_ID,false);
        api.registerApp(APP_ID);
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = "wechat_login_req";
        api.sendReq(authReq);
    }

    public static void sendResultToJS(int errorCode, String message) {
        WritableMap map = new WritableNativeMap();
        map.putInt("code", errorCode);
        map.putString("result", message);
        // The event name is the module name, so JavaScript listens for "WxpayManager" and reads
        // code and result from the payload, for example code -1 with 支付失败 when the request is not
        // sent.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MODULE_NAME, map);
    }
}
