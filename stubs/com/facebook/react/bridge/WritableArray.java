// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.bridge;

public interface WritableArray {
    void pushString(String value);
}
