package cn.pellabex.app.push;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Makes TPushModule and hands it to MessageReceiver, which forwards Tencent push callbacks
 * through it.
 */
public class TPushPackage implements ReactPackage {
    private TPushModule tPushModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        tPushModule = new TPushModule(reactContext);
        return Collections.singletonList(tPushModule);
    }

    public TPushModule getTPushModule() {
        return tPushModule;
    }
}
