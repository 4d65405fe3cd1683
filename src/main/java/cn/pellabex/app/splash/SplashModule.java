/*
 * Lets JS hide the native loading screen: hideSplash posts a task to the UI thread after 500 ms,
 * and that task calls MainActivity.hideSplash only if the React instance still exists and there is
 * a current activity.
 */
package cn.pellabex.app.splash;

import cn.pellabex.app.MainActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * 隐藏react load 画面
 */
public class SplashModule extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = "SplashModule";

    private final ReactApplicationContext reactContext;

    public SplashModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void hideSplash() {
        // 移除RN加载页
        UiThreadUtil.runOnUiThread(
                () -> {
                    // If the React instance was torn down during the delay, the task does nothing.
                    if (!reactContext.hasCatalystInstance()) {
                        return;
                    }
                    // The cast assumes the current activity is MainActivity.
                    MainActivity activity = (MainActivity) reactContext.getCurrentActivity();
                    if (activity != null) {
                        activity.hideSplash();
                    }
                },
                500);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
