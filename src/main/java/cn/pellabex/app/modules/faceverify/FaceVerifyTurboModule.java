/*
 * Bridges a JavaScript call to the WbCloudFaceVerifySdk face verification flow and reports the
 * outcome through a promise. startVerify turns the request map into SDK input and logs into the
 * SDK with the main activity. On login success it launches verification, and the result callback
 * maps the outcome to code 1 or 0. Every shown path resolves the promise through makeResult and
 * none rejects it, so callers read success from the code field. The SDK singleton is released
 * after a verification result or a failed login.
 */
package cn.pellabex.app.modules.faceverify;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.pellabex.app.MainActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.pellabex.app.modules.NativeFaceVerifySpec;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

public class FaceVerifyTurboModule extends NativeFaceVerifySpec {

    public FaceVerifyTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // Must match the name FaceVerifyTurboPackage checks, or the module is never created.
        return "NativeFaceVerify";
    }

    @Override
    public void startVerify(ReadableMap data, Promise promise) {
        // Null data or a missing key settles the promise with code 0 before any SDK call.
        WbCloudFaceVerifySdk.InputData inputData;
        try {
            inputData = parseRequestData(data);
        } catch (IllegalArgumentException e) {
            makeResult(promise,0,"人脸核验启动失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData",inputData);
        WbCloudFaceVerifySdk.getInstance().initSdk(MainActivity.getInstance(), bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(MainActivity.getInstance(), (WbFaceVerifyResult wbFaceVerifyResult) -> {
                    // A null result counts as failure, so code 1 needs a non-null result that
                    // reports success.
                    if (wbFaceVerifyResult != null && wbFaceVerifyResult.isSuccess()) {
                        makeResult(promise,1,"人脸核验成功");
                    } else {
                        makeResult(promise,0,"人脸核验失败");
                    }
                    // Runs after the promise is settled, for both outcomes.
                    WbCloudFaceVerifySdk.getInstance().release();
                });

            }
            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.d("FaceVerifyManager", "onLoginFailed: " + error.toString());
                makeResult(promise,0,"人脸核验启动失败");
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });

    }

    /**
     * Resolves with a map such as {code: 1, result: success message}. Code 0 covers a bad request,
     * a failed login and a failed verification: the first two share one message, and the third has
     * its own.
     */
    private void makeResult(Promise promise,int code,String message){
        WritableMap result = new WritableNativeMap();
        result.putInt("code", code);
        result.putString("result", message);
        promise.resolve(result);
    }

    /**
     * Checks that all eight keys are present before reading any of them, and fixes the mode to
     * GRADE whatever the caller sends. The IllegalArgumentException it throws is caught in
     * startVerify.
     */
    private WbCloudFaceVerifySdk.InputData parseRequestData (ReadableMap data){
        if (data == null) {
            throw new IllegalArgumentException("Request data cannot be null");
        }
        if (!data.hasKey("faceId") || !data.hasKey("agreementNo") || !data.hasKey("openApiAppId")
                || !data.hasKey("openApiAppVersion") || !data.hasKey("openApiNonce") || !data.hasKey("openApiUserId")
                || !data.hasKey("openApiSign") || !data.hasKey("faceIdLicense")) {
            throw new IllegalArgumentException("Missing required fields in request data");
        }
        return new WbCloudFaceVerifySdk.InputData(data.getString("faceId"), data.getString("agreementNo"), data.getString("openApiAppId"),
                data.getString("openApiAppVersion"), data.getString("openApiNonce"), data.getString("openApiUserId"),
                data.getString("openApiSign"), FaceVerifyStatus.Mode.GRADE, data.getString("faceIdLicense"));
    }
}
