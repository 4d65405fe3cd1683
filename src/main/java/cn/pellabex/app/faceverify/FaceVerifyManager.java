/*
 * Runs a face verification through the face verify SDK and reports the outcome to JavaScript as a
 * device event named "FaceVerifyManager". startVerify packs the JS arguments and GRADE mode into
 * InputData, hands it to initSdk in a Bundle, and opens the verification page only from
 * onLoginSuccess. Both end callbacks, onFinish and onLoginFailed, emit one event through
 * makeResult and sendResultToJS and then call release on the SDK. startVerify returns nothing, so
 * JS must listen for the event.
 */
package cn.pellabex.app.faceverify;

import android.os.Bundle;
import android.util.Log;

import cn.pellabex.app.MainActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

public class FaceVerifyManager extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = "FaceVerifyManager";
    /**
     * Kept so the SDK callbacks, which run later, can still reach the JS event emitter.
     */
    private ReactApplicationContext reactContext;

    public FaceVerifyManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /**
     * 开始启动人脸
     */
    @ReactMethod
    public void startVerify(
            String faceVerifyName,
            String faceVerifyIdNo,
            String userId,
            String nonce,
            String sign,
            String orderNo,
            String appId,
            String bytes
    ) {
        // Only logs the call; the arguments themselves are not logged.
        Log.d(MODULE_NAME, "startVerify");
        //初始化所需的参数对象 InputData
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceVerifyName,
                faceVerifyIdNo,
                userId,
                nonce,
                sign,
                orderNo,
                appId,
                FaceVerifyStatus.Mode.GRADE,
                bytes);
        Bundle bundle = new Bundle();
        // InputData goes into the Bundle under the key "inputData", and the Bundle is what initSdk
        // receives.
        bundle.putSerializable("inputData", inputData);
        // Verification has two stages: initSdk must report a successful login before
        // startWbFaceVerifySdk is called inside onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(MainActivity.getInstance(), bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                //登录成功后获取登录提示成功的回调, 则可启动人脸验证页面
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(MainActivity.getInstance(), new WbCloudFaceVerifyResultListener() {
                    // Code 1 only for a passed verification; a failed, cancelled or missing result
                    // is code 0.
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        //结束后返回此方法，此时可进行自己的业务逻辑
                        if (result != null && result.isSuccess()) {
                            makeResult(1, "人脸核验成功");
                        } else {
                            makeResult(0, "人脸核验失败");
                        }
                        //业务逻辑处理完成，最后调用 release 用于清除 sdk 所有的内存资源
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                //登录失败后获取登录提示错误码的回调
                Log.d(MODULE_NAME, "onLoginFailed: " + error.toString());
                // A failed login also gives code 0, so JS can tell it apart from a failed
                // verification only by the message text.
                makeResult(0, "人脸核验启动失败");
                //业务逻辑处理完成，最后调用 release 用于清除 sdk 所有的内存资源
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });
    }

    /**
     * Event payload: code (1 after a passed verification, 0 after a failed one or a failed login)
     * and a message text.
     */
    private void makeResult(int code, String result) {
        WritableMap map = new WritableNativeMap();
        map.putInt("code", code);
        map.putString("result", result);
        sendResultToJS(map);
    }

    /**
     * Every event goes out under the module name, so JS subscribes to "FaceVerifyManager".
     */
    private void sendResultToJS(WritableMap map) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(MODULE_NAME, map);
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
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
