package cn.pellabex.app;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests do in JS's place: find modules by name and read the events JS receives.
 */
public final class JsSide {
    private JsSide() {
    }

    public static ReactApplicationContext reactContext() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(String name) {
        return (T) reactContext().getNativeModule(name);
    }

    /**
     * The events JS received so far under that name, each as its logged data.
     */
    public static List<String> events(String eventName) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            if (item.msg.startsWith(eventName + " ")) {
                events.add(item.msg.substring(eventName.length() + 1));
            }
        }
        return events;
    }

    /**
     * A JS promise: it keeps what it was settled with.
     */
    public static class JsPromise implements Promise {
        public Object resolved;
        public String rejected;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            rejected = code + ": " + message;
        }
    }
}
