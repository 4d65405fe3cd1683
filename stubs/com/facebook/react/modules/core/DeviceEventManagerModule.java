// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    /**
     * JS's device event emitter.
     */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
