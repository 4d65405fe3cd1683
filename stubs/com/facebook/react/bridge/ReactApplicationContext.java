// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.bridge;

import android.content.Context;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The app's React context: it holds the modules that JS finds by name.
 */
public class ReactApplicationContext extends ReactContext {
    private final Map<String, NativeModule> mNativeModules = new HashMap<>();
    private List<ReactPackage> mPackages;

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * Makes the modules of the plain packages now; those of a BaseReactPackage wait until asked for.
     */
    public void initializeWithPackages(List<ReactPackage> packages) {
        mPackages = packages;
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(this)) {
                mNativeModules.put(module.getName(), module);
            }
        }
    }

    public boolean hasCatalystInstance() {
        return mPackages != null;
    }

    public NativeModule getNativeModule(String name) {
        NativeModule module = mNativeModules.get(name);
        if (module != null || mPackages == null) {
            return module;
        }
        for (ReactPackage reactPackage : mPackages) {
            if (reactPackage instanceof BaseReactPackage) {
                BaseReactPackage lazyPackage = (BaseReactPackage) reactPackage;
                ReactModuleInfo info = lazyPackage.getReactModuleInfoProvider().getReactModuleInfos().get(name);
                if (info != null && (module = lazyPackage.getModule(info.name(), this)) != null) {
                    mNativeModules.put(name, module);
                    return module;
                }
            }
        }
        return null;
    }

    /**
     * The names JS may ask for, made or not.
     */
    public Set<String> getNativeModuleNames() {
        Set<String> names = new TreeSet<>(mNativeModules.keySet());
        for (ReactPackage reactPackage : mPackages) {
            if (reactPackage instanceof BaseReactPackage) {
                names.addAll(((BaseReactPackage) reactPackage).getReactModuleInfoProvider().getReactModuleInfos().keySet());
            }
        }
        return names;
    }
}
