/*
 * Exposes WxPayTurboModule to React Native under the name "NativeWxPay". getModule builds a new
 * module only for that exact name. The info provider describes the module as a TurboModule that is
 * created lazily and cannot override an existing module of the same name.
 */
package cn.pellabex.app.modules.wechat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class WxPayTurboPackage  extends BaseReactPackage {
    @Nullable
    @Override
    public NativeModule getModule(String name, @NonNull ReactApplicationContext reactContext) {
        // The match is exact and case-sensitive, and any other name gets null, meaning this
        // package offers no module by that name.
        if (name.equals("NativeWxPay")) {
            return new WxPayTurboModule(reactContext);
        } else {
            return null;
        }
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Each call to the provider builds a new one-entry map, keyed by the same name that
        // getModule accepts.
        return () -> {
            Map<String, ReactModuleInfo> map = new HashMap<>();
            // The first two arguments are the module name and class name; this name must match the
            // event and module name used by JS.
            map.put("NativeWxPay", new ReactModuleInfo(
                    "NativeWxPay",
                    "NativeWxPay",
                    // canOverrideExistingModule
                    false,
                    // needsEagerInit
                    false,
                    // isCxxModule
                    false,
                    // isTurboModule
                    true
            ));
            return map;
        };
    }
}
