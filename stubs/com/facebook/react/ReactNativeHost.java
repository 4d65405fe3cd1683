// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Holds the app's package list and makes the one ReactInstanceManager from it.
 */
public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();
}
