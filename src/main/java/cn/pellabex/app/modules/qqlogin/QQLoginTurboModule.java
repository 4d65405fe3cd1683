/*
 * Runs QQ authorisation through ShareSDK and reports the outcome to JavaScript as a NativeQQLogin
 * device event, not as a return value. startQQLogin first checks that the QQ app package is
 * installed, then sets a listener on the QQ platform and calls authorize. Each listener callback
 * hands its result to sendResultToJS. Codes are -1 when QQ is missing, 0 on success and 1 on error
 * or cancel.
 */
package cn.pellabex.app.modules.qqlogin;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.pellabex.app.modules.NativeQQLoginSpec;

import java.util.HashMap;

public class QQLoginTurboModule extends NativeQQLoginSpec {
    private static final String LogTag = "com.pellabex.qqlogin";
    /**
     * Static so that the static sendResultToJS can emit events; each constructor call overwrites
     * it with the newest context.
     */
    public static ReactApplicationContext mReactContext;

    public QQLoginTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public void startQQLogin() {
        Log.d(LogTag, "startQQLogin");
        if (!isQQInstalled()) {
            sendResultToJS(-1, "", "", "", "请先安装QQ");
            return;
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Falls back to a fixed message when the throwable's message is null or empty.
                String message = TextUtils.isEmpty(throwable.getMessage()) ? "授权失败" : throwable.getMessage();
                sendResultToJS(1, "", "", "", message);
                Log.e(LogTag, "QQLogin授权失败", throwable);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d(LogTag, "QQLogin授权成功");
                // openId comes from the stored user id, accessToken from the token and unionId
                // from the unionid entry of the platform database.
                sendResultToJS(0, platform.getDb().getUserId(), platform.getDb().getToken(), platform.getDb().get("unionid"), "");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendResultToJS(1, "", "", "", "用户取消");
            }
        });
        qq.authorize();
    }

    /**
     * Always sends all five fields, using empty strings for those that do not apply, e.g. a cancel
     * yields {code: 1, openId: "", accessToken: "", unionId: "", errMsg: cancel message}. Nothing
     * is sent until a module has been constructed.
     */
    public static void sendResultToJS(int code, String openId, String accessToken, String unionId, String errorMsg) {
        WritableMap result = new WritableNativeMap();
        result.putInt("code", code);
        result.putString("openId", openId);
        result.putString("accessToken", accessToken);
        result.putString("unionId", unionId);
        result.putString("errMsg", errorMsg);
        if (mReactContext != null) {
            mReactContext.emitDeviceEvent("NativeQQLogin", result);
        }
    }

    /**
     * Counts QQ as installed only when getPackageInfo finds com.tencent.mobileqq; a
     * NameNotFoundException means not installed.
     */
    private boolean isQQInstalled() {
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        try {
            packageManager.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @Override
    public void removeListeners(double count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }
}
