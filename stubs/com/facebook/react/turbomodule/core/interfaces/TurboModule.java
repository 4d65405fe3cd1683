// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.turbomodule.core.interfaces;

/**
 * Marks a module that the host makes lazily, by name.
 */
public interface TurboModule {
}
