/*
 * Maps the module name "NativeAlipay" to a new AlipayManager, and describes it to React Native as
 * a lazily created TurboModule that cannot replace an existing module of the same name.
 */
package cn.pellabex.app.alipay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the "NativeAlipay" TurboModule; any other name returns null.
 */
public class AlipayTurboPackage extends BaseReactPackage {
    @Nullable
    @Override
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        // Case-sensitive exact match; each matching call builds a new AlipayManager for the given
        // context.
        if (name.equals("NativeAlipay")) {
            return new AlipayManager(reactContext);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // A fresh map is built each time the provider is asked; its key and both names must stay
        // equal to the string tested in getModule, or lookups by name miss.
        return () -> {
            final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
            moduleInfos.put(
                    "NativeAlipay",
                    new ReactModuleInfo(
                            "NativeAlipay",
                            "NativeAlipay",
                            false, // canOverrideExistingModule
                            false, // needsEagerInit
                            false, // isCxxModule
                            true // isTurboModule
                    ));
            return moduleInfos;
        };
    }
}
