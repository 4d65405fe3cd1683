/*
 * Lets JS hide the native splash screen. hideSplash runs on the UI thread after a 150 ms delay and
 * hides the splash on the current MainActivity when one is live; otherwise it sets a pending flag
 * on MainActivity. The module listens to host lifecycle events, so each onHostResume calls
 * consumePendingHideSplash. invalidate removes that listener before teardown.
 */
package cn.pellabex.app.modules.splash;

import cn.pellabex.app.MainActivity;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.pellabex.app.modules.NativeSplashSpec;

public class SplashTurboModule extends NativeSplashSpec implements LifecycleEventListener {

    public SplashTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration is paired with the removal in invalidate.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void hideSplash() {
        // The second argument delays the runnable by 150 ms on the UI thread.
        UiThreadUtil.runOnUiThread(() -> {
            MainActivity activity = null;
            // 尝试获取当前的MainActivity
            if (getReactApplicationContext().getCurrentActivity() instanceof MainActivity) {
                activity = (MainActivity) getReactApplicationContext().getCurrentActivity();
            }

            // An activity that is finishing counts as absent, so the hide request is deferred
            // rather than dropped.
            if (activity != null && !activity.isFinishing()) {
                activity.hideSplash();
            } else {
                // 标记待隐藏，等待下一次onHostResume时处理
                MainActivity.markPendingHideSplash();
            }
        }, 150);
    }

    @Override
    public void onHostResume() {
        // This runs on every resume, whether or not a hide is pending.
        MainActivity.consumePendingHideSplash();
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void invalidate() {
        // Unregistering first stops a torn-down module from receiving later resume callbacks.
        getReactApplicationContext().removeLifecycleEventListener(this);
        super.invalidate();
    }
}
