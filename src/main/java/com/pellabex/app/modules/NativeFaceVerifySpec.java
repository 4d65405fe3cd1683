/*
 * Declares the contract for the native module registered as NativeFaceVerify, which has a single
 * asynchronous entry point. A subclass reads the options map passed from JavaScript and settles
 * the Promise with the outcome.
 */
package com.pellabex.app.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Codegen 规格（纯 Java TurboModule 包装层）。
 */
public abstract class NativeFaceVerifySpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "NativeFaceVerify";

    public NativeFaceVerifySpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * The options parameter is the JavaScript object as a ReadableMap; the caller's promise stays
     * pending until this Promise is resolved or rejected.
     */
    @ReactMethod
    public abstract void startVerify(ReadableMap options, Promise promise);
}
