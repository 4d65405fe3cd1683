/*
 * Provides an empty Flipper initializer, so calling it sets up nothing.
 */
package cn.pellabex.app;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
