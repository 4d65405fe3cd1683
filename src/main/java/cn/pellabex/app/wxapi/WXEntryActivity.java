/*
 * The activity WeChat returns to after a login request. onCreate and onNewIntent pass the intent
 * to the SDK client, which calls back into onResp. onResp maps the outcome to code 10 (with the
 * auth code as its message), 11 (denied) or 12 (cancelled), sends it to JS through
 * WxPayTurboModule and then closes the activity.
 */
package cn.pellabex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.pellabex.app.modules.wechat.WxPayTurboModule;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must be created before handleIntent, because onNewIntent reuses this same
        // instance.
        api = WXAPIFactory.createWXAPI(this, WxPayTurboModule.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "resp errCode = " + resp.errCode);
        // Every response arriving here is treated as a login response.
        SendAuth.Resp signInResponse = (SendAuth.Resp) resp;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                Log.d(TAG, "onResp: resp.errCode = 0   拉起微信成功");
                // On success, the message field carries the login code rather than display text.
                WxPayTurboModule.sendResultToJS(10, signInResponse.code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //拒绝授权
                Log.d(TAG, "onResp: resp.errCode = 0   授权错误");
                WxPayTurboModule.sendResultToJS(11, "授权错误");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                Log.d(TAG, "onResp: resp.errCode = 0   用户取消登陆");
                WxPayTurboModule.sendResultToJS(12, "用户取消登陆");
                break;
        }
        // The activity finishes for every code, including codes that sent nothing to JS.
        finish();
    }
}
