// Stand-in for React Native's host (com.facebook.react): the app-facing API, run on the JVM.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

    public static void runOnUiThread(Runnable runnable, long delayInMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayInMs);
    }
}
