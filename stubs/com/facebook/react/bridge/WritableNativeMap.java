// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JS object: its entries keep their insertion order and print as {key=value, ...}.
 */
public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> mEntries = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mEntries.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) mEntries.get(name);
    }

    @Override
    public void putInt(String key, int value) {
        mEntries.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mEntries.put(key, value);
    }

    @Override
    public String toString() {
        return mEntries.toString();
    }
}
