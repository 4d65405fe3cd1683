/*
 * Declares the contract for the native module that JavaScript looks up as MMKVStorage. A concrete
 * subclass supplies install, and React Native registers the module under the name returned by
 * getName.
 */
package com.evvatro.mmkv;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Codegen 规格（纯 Java TurboModule 包装层）。
 */
public abstract class NativeMMKVStorageSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "MMKVStorage";

    public NativeMMKVStorageSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Blocking synchronous, so the JavaScript caller waits and receives this boolean directly
     * rather than through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean install();
}
