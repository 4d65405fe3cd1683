/*
 * Registers the face verification module with React Native under the name NativeFaceVerify,
 * creating it lazily when that name is requested.
 */
package cn.pellabex.app.modules.faceverify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyTurboPackage  extends BaseReactPackage  {
    @Nullable
    @Override
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        // Any other name yields null, so this package supplies only one module, and the string
        // must equal the name FaceVerifyTurboModule.getName returns.
        if (name.equals("NativeFaceVerify")) {
            return new FaceVerifyTurboModule(reactContext);
        } else {
            return null;
        }
    }
    @NonNull
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {

        return () -> {
            final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
            // Describes that single module as a TurboModule that is not eagerly initialised and
            // may not replace an existing module of the same name.
            moduleInfos.put(
                    "NativeFaceVerify",
                    new ReactModuleInfo(
                            "NativeFaceVerify",
                            "NativeFaceVerify",
                            false, // canOverrideExistingModule
                            false, // needsEagerInit
                            false, // isCxxModule
                            true // isTurboModule
                    ));

            return moduleInfos;
        };
    }

}
