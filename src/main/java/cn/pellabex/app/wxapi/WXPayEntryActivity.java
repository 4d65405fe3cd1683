/*
 * The activity WeChat returns to after a payment request. onCreate and onNewIntent pass the intent
 * to the SDK client, which calls onResp. onResp acts only on pay responses: it maps success,
 * failure and cancel to codes 0, -1 and -2 for JS through WxPayTurboModule, then finishes.
 * Responses of any other type change nothing and leave the activity open.
 */
package cn.pellabex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.pellabex.app.modules.wechat.WxPayTurboModule;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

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
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses that are not payments skip both the result and the finish call.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The codes sent to JS mirror the SDK's errCode values, as the log lines show.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    WxPayTurboModule.sendResultToJS(0, "支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Log.d(TAG, "onResp: resp.errCode = -1  支付失败");
                    WxPayTurboModule.sendResultToJS(-1, "支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消支付");
                    WxPayTurboModule.sendResultToJS(-2, "用户取消支付");
                    break;
                // Any other code sends nothing to JS, but the activity still finishes below.
                default:
                    break;
            }
            finish();
        }
    }
}
