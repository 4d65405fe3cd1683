/*
 * Declares the contract for the native module registered as NativeSplash. Its one method,
 * hideSplash, is void and asynchronous, so JavaScript cannot await its completion.
 */
package com.pellabex.app.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Codegen 规格（纯 Java TurboModule 包装层）。
 */
public abstract class NativeSplashSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "NativeSplash";

    public NativeSplashSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Annotated without the blocking flag, so the JavaScript call returns immediately.
     */
    @ReactMethod
    public abstract void hideSplash();
}
