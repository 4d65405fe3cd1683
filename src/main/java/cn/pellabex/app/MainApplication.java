/*
 * Application object that builds the React Native host and keeps a static handle to itself for
 * code that has no Context. The host's getPackages list decides which native modules JS can find
 * by name. Every package in it is created fresh on each call except tPushPackage, which is a
 * single field shared by that list and getTPushPackage. onCreate records the instance and then
 * starts Flipper with the host's instance manager.
 */
package cn.pellabex.app;

import android.app.Application;

import cn.pellabex.app.alipay.AlipayTurboPackage;
import cn.pellabex.app.modules.enhance.EnhanceTurboPackage;
import cn.pellabex.app.modules.faceverify.FaceVerifyTurboPackage;
import cn.pellabex.app.modules.push.TPushTurboPackage;
import cn.pellabex.app.modules.qqlogin.QQLoginTurboPackage;
import cn.pellabex.app.modules.splash.SplashTurboPackage;
import cn.pellabex.app.modules.wechat.WxPayTurboPackage;
import cn.pellabex.app.push.TPushPackage;
import cn.pellabex.app.utils.UMAndroidPackage;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    private static MainApplication instance;

    /**
     * Held as a field so getTPushPackage returns the same package the host built its modules from;
     * its getTPushModule stays null until the host calls createNativeModules.
     */
    private final TPushPackage tPushPackage = new TPushPackage();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Each package answers JS for the modules it names.
            return Arrays.asList(
                    new SplashTurboPackage(),
                    new WxPayTurboPackage(),
                    new TPushTurboPackage(),
                    tPushPackage,
                    new QQLoginTurboPackage(),
                    new FaceVerifyTurboPackage(),
                    new AlipayTurboPackage(),
                    new UMAndroidPackage(),
                    new EnhanceTurboPackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public TPushPackage getTPushPackage() {
        return tPushPackage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    }
}
