/*
 * Starts an Alipay payment on a background thread and reports the outcome to JavaScript as a
 * device event named "AlipayManager". startPayment runs PayTask.payV2 on a new thread, puts the
 * result map into a Message tagged SDK_PAY_FLAG and sends it to PayHandler, which runs on the main
 * looper. The handler wraps the map in PayResult, turns it into JSON with Gson and emits code 0
 * when the status is "9000" and -1 otherwise. startPayment returns nothing, so JS must listen for
 * the event to get the result.
 */
package cn.pellabex.app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.pellabex.app.MainActivity;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.pellabex.app.modules.NativeAlipaySpec;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlipayManager extends NativeAlipaySpec {

    private static final String MODULE_NAME = "AlipayManager";
    /**
     * Tag that marks a message as a payment result; handleMessage ignores messages with any other
     * what value.
     */
    public static final int SDK_PAY_FLAG = 2024;
    private ReactApplicationContext reactContext;
    /**
     * Shared between startPayment and the pay thread; the thread reads this field only when payV2
     * returns, so it sends to whichever handler the field holds at that moment.
     */
    private PayHandler mHandler;

    public AlipayManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void startPayment(String orderInfo) {
        // With no live MainActivity the call returns at once and JS never gets an event.
        MainActivity context = MainActivity.getInstance();
        if (context == null) {
            return;
        }
        // The handler is reused while MainActivity is the same; a recreated activity gets a new
        // one, since the handler holds only a weak reference to its activity.
        if (mHandler == null || mHandler.activityReference.get() != context) {
            mHandler = new PayHandler(context, reactContext);
        }
        // payV2 hands back its result directly, so the whole call runs on its own thread instead
        // of the calling thread.
        Runnable payRunnable =
                () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(MainActivity.getInstance());
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Log.d(MODULE_NAME, "PayResult: " + result);
                    // Sending to the main-looper handler moves result handling and event emission
                    // back to the main thread.
                    mHandler.sendMessage(msg);
                };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class PayHandler extends Handler {
        private final WeakReference<Activity> activityReference;
        private ReactApplicationContext reactContext;

        PayHandler(Activity activity, ReactApplicationContext context) {
            // Binding to the main looper makes handleMessage run on the UI thread, whatever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.activityReference = new WeakReference<>(activity);
            this.reactContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been garbage collected, the result is dropped and no event is
            // emitted.
            Activity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // The whole PayResult is sent as JSON in both branches, so JS can read the raw
                // status itself.
                String json = new Gson().toJson(payResult);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // A null or any other status fails TextUtils.equals, so for example "4000" or
                    // null gives code -1.
                    sendResultToJS(0, json);
                } else {
                    sendResultToJS(-1, json);
                }
            }
        }

        private void sendResultToJS(int code, String result) {
            WritableMap callbackMap = new WritableNativeMap();
            callbackMap.putInt("code", code);
            callbackMap.putString("result", result);
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("AlipayManager", callbackMap);
        }
    }

    /**
     * This method and removeListeners are no-ops that exist only so the JS event emitter can call
     * them.
     */
    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void removeListeners(double count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }
}
