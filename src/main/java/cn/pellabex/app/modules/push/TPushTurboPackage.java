/*
 * Registers the push module with React Native under NativePush and creates it lazily when that
 * name is requested.
 */
package cn.pellabex.app.modules.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class TPushTurboPackage extends BaseReactPackage {
    @Nullable
    @Override
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        // Any other name gets null, so only the push module comes from this package, and the
        // string must stay equal to the key in the info map below.
        if (name.equals("NativePush")) {
            return new TPushTurboModule(reactContext);
        } else {
            return null;
        }
    }
    @NonNull

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {

        return () -> {
            final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
            // A single entry marks the module as a TurboModule that is not eagerly initialised and
            // cannot override an existing module.
            moduleInfos.put(
                    "NativePush",
                    new ReactModuleInfo(
                            "NativePush",
                            "NativePush",
                            false, // canOverrideExistingModule
                            false, // needsEagerInit
                            false, // isCxxModule
                            true // isTurboModule
                    ));

            return moduleInfos;
        };
    }
}
