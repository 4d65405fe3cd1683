/*
 * A broadcast receiver that, on any broadcast it receives, creates a WeChat SDK client with the
 * shared APP_ID and then discards it. The intent's contents are not read.
 */
package cn.pellabex.app.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.pellabex.app.modules.wechat.WxPayTurboModule;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 创建微信API实例
        WXAPIFactory.createWXAPI(context, WxPayTurboModule.APP_ID, false);
    }
}
