package cn.pellabex.app.utils;

import android.util.Log;

import cn.pellabex.app.MainApplication;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.commonsdk.UMConfigure;

/**
 * Exposes a React Native module whose initSDK method, callable from JavaScript, initializes the
 * Umeng common SDK against the application instance as a phone device.
 */
public class UMAndroidManager extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    @Override
    public String getName() {
        // JavaScript looks up this module by the name returned here.
        return "RCUMManager";
    }

    @ReactMethod
    public void initSDK(String appKey){
        Log.e("UMAndroidManager", "initSDK success");
        UMConfigure.init(MainApplication.getInstance(),
                "YOUR_UMENG_APP_KEY",
                "PuGongYing",
                UMConfigure.DEVICE_TYPE_PHONE,
                "");
    }
}
