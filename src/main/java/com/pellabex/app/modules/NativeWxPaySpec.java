/*
 * Declares the contract for the native module registered as NativeWxPay. A subclass implements
 * listener bookkeeping, sendAuthReq and startPayment. Every method is void with no promise, so
 * nothing is returned to JavaScript through the call itself.
 */
package com.pellabex.app.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Codegen 规格（纯 Java TurboModule 包装层）。
 */
public abstract class NativeWxPaySpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = "NativeWxPay";

    public NativeWxPaySpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void addListener(String eventName);

    @ReactMethod
    public abstract void removeListeners(double count);

    @ReactMethod
    public abstract void sendAuthReq();

    /**
     * The payParams parameter is the JavaScript object converted to a ReadableMap; the
     * implementation reads its keys.
     */
    @ReactMethod
    public abstract void startPayment(ReadableMap payParams);
}
