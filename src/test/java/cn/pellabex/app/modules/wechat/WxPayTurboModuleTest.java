/*
 * Drives the NativeWxPay module and WeChat's two entry activities under Robolectric, with
 * MainActivity set up before each test so the module can be fetched by name. Outgoing requests are
 * checked by taking back the intent the shadow application recorded as started and decoding its
 * extras with WeChat's own request classes. Incoming answers are faked by building the bundle
 * WeChat would send and starting an entry activity with it. Every result is checked as the ordered
 * list of events the JS side saw, each printed as a WritableNativeMap.
 */
package cn.pellabex.app.modules.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;
import cn.pellabex.app.wxapi.WXEntryActivity;
import cn.pellabex.app.wxapi.WXPayEntryActivity;
import cn.pellabex.app.wxapi.WxpayManager;

import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayTurboModuleTest {
    /**
     * The fake WeChat package names this class in its metadata, and the pay test expects the
     * request to be addressed to it, so both uses must change together.
     */
    private static final String WECHAT_PAY_SCREEN = "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI";

    private WxPayTurboModule wxPay;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume; the module lookup on the
        // next line depends on it, because the React context is made when the activity is created.
        Robolectric.buildActivity(MainActivity.class).setup();
        wxPay = JsSide.module("NativeWxPay");
    }

    private static WritableNativeMap payParams() {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("partnerId", "1900000109");
        params.putString("prepayId", "wx2014102720093955");
        params.putString("nonceStr", "5K8264ILTKCH16CQ");
        params.putString("timeStamp", "1412000000");
        params.putString("sign", "C380BEC2BFD727A4");
        return params;
    }

    /**
     * Registers com.tencent.mm with the shadow package manager so that WeChat counts as installed;
     * tests that skip this call get code -3 and nothing is sent.
     */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The pay request is addressed to the class named in this entry, which is what the pay
        // test checks against WECHAT_PAY_SCREEN.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT_PAY_SCREEN);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Sends WeChat's answer to one of the app's entry activities, as WeChat would, and starts it.
     */
    private static void answerFromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        // Addresses the message to the app's own package and the given entry class, and
        // resp.toBundle writes the answer into the extras that the entry activity reads.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "cn.pellabex.app";
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records a started activity instead of running it, so the intent is taken
        // back from the shadow and launched by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // create() stops before start and resume, which is enough for the entry activity to handle
        // the answer.
        Robolectric.buildActivity(entry, intent).create();
    }

    @Test
    public void startPaymentWithoutWeChatSendsMinus3() {
        wxPay.startPayment(payParams());

        assertEquals(List.of("{code=-3, result=请先安装微信}"), JsSide.events("NativeWxPay"));
    }

    @Test
    public void startPaymentSendsThePayRequestToWeChat() {
        installWeChat();

        wxPay.startPayment(payParams());

        // The first recorded start is the request to WeChat, and its extras decode back into a
        // PayReq field by field.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT_PAY_SCREEN, sent.getComponent().getClassName());
        PayReq req = new PayReq();
        req.fromBundle(sent.getExtras());
        assertEquals("1900000109", req.partnerId);
        assertEquals("wx2014102720093955", req.prepayId);
        assertEquals("5K8264ILTKCH16CQ", req.nonceStr);
        assertEquals("1412000000", req.timeStamp);
        assertEquals("C380BEC2BFD727A4", req.sign);
        // packageValue is not among the given parameters, so the module sets this fixed value
        // itself.
        assertEquals("Sign=WXPay", req.packageValue);
    }

    @Test
    public void loginWithoutWeChatSendsMinus3() {
        wxPay.sendAuthReq();

        assertEquals(List.of("{code=-3, result=请先安装微信}"), JsSide.events("NativeWxPay"));
    }

    @Test
    public void aPaymentWeChatCannotTakeSendsMinus1() {
        installWeChat();
        // Covers two ways a parameter set is refused before it leaves the app: keys that are
        // absent (only partnerId is given) and a key that is present but empty (prepayId). Each
        // gives its own -1 event, and assertNull shows that no activity was started.
        WritableNativeMap missingKey = new WritableNativeMap();
        missingKey.putString("partnerId", "1900000109");
        WritableNativeMap emptyValue = payParams();
        emptyValue.putString("prepayId", "");

        wxPay.startPayment(missingKey);
        wxPay.startPayment(emptyValue);

        assertEquals(List.of("{code=-1, result=支付失败}", "{code=-1, result=支付失败}"), JsSide.events("NativeWxPay"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void olderWxpayManagerWithoutWeChatSendsMinus1() {
        // The older WxpayManager reports under its own event name and uses -1 rather than -3 when
        // WeChat is absent.
        new WxpayManager(JsSide.reactContext()).startPayment("1900000109", "wx2014102720093955", "5K8264ILTKCH16CQ",
                "1412000000", "C380BEC2BFD727A4");

        assertEquals(List.of("{code=-1, result=支付失败}"), JsSide.events("WxpayManager"));
    }

    @Test
    public void payAnswersBecomeEvents() {
        // Each answer goes through its own WXPayEntryActivity, and the events keep this order.
        // WeChat's codes 0, -1 and -2 stand for OK, a general error and user cancel. installWeChat
        // is not needed because only the answer path is exercised.
        for (int errCode : new int[]{0, -1, -2}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            answerFromWeChat(WXPayEntryActivity.class, resp);
        }

        assertEquals(List.of("{code=0, result=支付成功}", "{code=-1, result=支付失败}", "{code=-2, result=用户取消支付}"),
                JsSide.events("NativeWxPay"));
    }

    @Test
    public void loginRequestGoesToWeChatAndItsAnswersBecomeEvents() {
        installWeChat();
        wxPay.sendAuthReq();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The request rebuilds from the extras, so the test can check both the target package and
        // the snsapi_userinfo scope.
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", req.scope);

        // Login answers become the module's own codes 10, 11 and 12. Only the OK event carries the
        // auth code; the other two carry a fixed message even though resp.code is set on every
        // answer.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.code = "auth-code-1";
            answerFromWeChat(WXEntryActivity.class, resp);
        }

        assertEquals(List.of("{code=10, result=auth-code-1}", "{code=11, result=授权错误}", "{code=12, result=用户取消登陆}"),
                JsSide.events("NativeWxPay"));
    }
}
