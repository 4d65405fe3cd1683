/*
 * Registers a single classic native module, UMAndroidManager, with the React host.
 */
package cn.pellabex.app.utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Makes UMAndroidManager, which JS reaches as RCUMManager.
 */
public class UMAndroidPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new UMAndroidManager, which takes no context.
        return Collections.singletonList(new UMAndroidManager());
    }
}
