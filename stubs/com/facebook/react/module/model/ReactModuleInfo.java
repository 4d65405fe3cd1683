// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.module.model;

/**
 * Names a module that a lazy package can make; the flags only matter to React Native's own
 * registry.
 */
public class ReactModuleInfo {
    private final String mName;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
                           boolean needsEagerInit, boolean isCxxModule, boolean isTurboModule) {
        mName = name;
    }

    public String name() {
        return mName;
    }
}
