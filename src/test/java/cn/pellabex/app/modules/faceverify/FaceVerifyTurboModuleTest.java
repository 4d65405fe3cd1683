/*
 * Robolectric tests for "NativeFaceVerify". The module's promise must carry code 0 with a failure
 * text by default, code 1 once the SDK double is told to pass, and a start-failure text when a
 * field is empty or missing. The older FaceVerifyManager is checked through its
 * "FaceVerifyManager" events instead of a promise.
 */
package cn.pellabex.app.modules.faceverify;

import static org.junit.Assert.assertEquals;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;
import cn.pellabex.app.faceverify.FaceVerifyManager;

import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTurboModuleTest {
    private FaceVerifyTurboModule faceVerify;
    private final JsSide.JsPromise promise = new JsSide.JsPromise();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        faceVerify = JsSide.module("NativeFaceVerify");
    }

    /**
     * The eight keys the tests treat as a full request, each with a non-empty value, so that only
     * the case under test can fail the start.
     */
    private static WritableNativeMap request() {
        WritableNativeMap data = new WritableNativeMap();
        for (String key : new String[]{"faceId", "agreementNo", "openApiAppId", "openApiAppVersion",
                "openApiNonce", "openApiUserId", "openApiSign", "faceIdLicense"}) {
            data.putString(key, key + "-value");
        }
        return data;
    }

    @Test
    public void verificationSettlesThePromiseWithItsVerdict() {
        faceVerify.startVerify(request(), promise);
        assertEquals("{code=0, result=人脸核验失败}", promise.resolved.toString());

        // Only the next verification passes; the call before it got the default failing verdict.
        WbCloudFaceVerifySdk.getInstance().passNextVerification();
        faceVerify.startVerify(request(), promise);
        assertEquals("{code=1, result=人脸核验成功}", promise.resolved.toString());
    }

    @Test
    public void anEmptyValueFailsTheLogin() {
        WritableNativeMap data = request();
        // An empty string gives the same start-failure result as the missing key in the next test.
        data.putString("openApiSign", "");

        faceVerify.startVerify(data, promise);

        assertEquals("{code=0, result=人脸核验启动失败}", promise.resolved.toString());
    }

    @Test
    public void aMissingKeyFailsTheStart() {
        WritableNativeMap data = new WritableNativeMap();
        data.putString("faceId", "face-1");

        faceVerify.startVerify(data, promise);

        assertEquals("{code=0, result=人脸核验启动失败}", promise.resolved.toString());
    }

    @Test
    public void olderFaceVerifyManagerSendsTheVerdict() {
        FaceVerifyManager manager = new FaceVerifyManager(JsSide.reactContext());
        // The same arguments are sent twice with the pass set between them, so the events arrive
        // as a failure and then a success.
        manager.startVerify("name", "idNo", "user-1", "nonce", "sign", "order-1", "app-1", "licence");
        WbCloudFaceVerifySdk.getInstance().passNextVerification();
        manager.startVerify("name", "idNo", "user-1", "nonce", "sign", "order-1", "app-1", "licence");

        assertEquals(List.of("{code=0, result=人脸核验失败}", "{code=1, result=人脸核验成功}"), JsSide.events("FaceVerifyManager"));
    }
}
