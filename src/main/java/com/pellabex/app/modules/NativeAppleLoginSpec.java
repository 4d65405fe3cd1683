/*
 * Declares the contract for the native module registered as NativeAppleLogin. A subclass provides
 * listener bookkeeping and a void startAppleLogin that takes no arguments. None of these calls
 * returns anything to JavaScript directly.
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
public abstract class NativeAppleLoginSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "NativeAppleLogin";

    public NativeAppleLoginSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Invoked by a JavaScript NativeEventEmitter when a subscription for eventName is added;
     * paired with removeListeners below.
     */
    @ReactMethod
    public abstract void addListener(String eventName);

    @ReactMethod
    public abstract void removeListeners(double count);

    @ReactMethod
    public abstract void startAppleLogin();
}
