/*
 * Declares the contract for the native module registered as NativeEnhance. Two calls,
 * getStorageUsage and openImagePicker, report back through a Promise the subclass must resolve or
 * reject. The other two are the listener hooks used by a JavaScript event emitter.
 */
package com.pellabex.app.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Codegen 规格（纯 Java TurboModule 包装层）。
 */
public abstract class NativeEnhanceSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "NativeEnhance";

    public NativeEnhanceSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void addListener(String eventName);

    /**
     * The JavaScript call yields a pending promise that settles only when the implementation
     * resolves or rejects this Promise.
     */
    @ReactMethod
    public abstract void getStorageUsage(Promise promise);

    /**
     * The maxCount parameter is a double because JavaScript numbers arrive as doubles, so an
     * implementation needing an integer must convert it.
     */
    @ReactMethod
    public abstract void openImagePicker(double maxCount, Promise promise);

    @ReactMethod
    public abstract void removeListeners(double count);
}
