/*
 * Maps the name "NativeEnhance" to a new EnhanceTurboModule and reports it as a lazily created
 * TurboModule that may not override another module registered under the same name.
 */
package cn.pellabex.app.modules.enhance;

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
 * Supplies only the "NativeEnhance" TurboModule; any other name returns null.
 */
public class EnhanceTurboPackage extends BaseReactPackage {
    @Nullable
    @Override
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        // Only this exact, case-sensitive name yields a module; each hit builds a new
        // EnhanceTurboModule, which registers itself as an activity listener in its constructor.
        if (name.equals("NativeEnhance")) {
            return new EnhanceTurboModule(reactContext);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Each provider call returns a new single-entry map; the key and both names have to match
        // the string in getModule.
        return () -> {
            final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
            moduleInfos.put(
                    "NativeEnhance",
                    new ReactModuleInfo(
                            "NativeEnhance",
                            "NativeEnhance",
                            false, // canOverrideExistingModule
                            false, // needsEagerInit
                            false, // isCxxModule
                            true // isTurboModule
                    ));
            return moduleInfos;
        };
    }
}
