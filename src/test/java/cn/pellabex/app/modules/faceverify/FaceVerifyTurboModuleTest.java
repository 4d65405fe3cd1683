package cn.pellabex.app.modules.faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTurboModuleTest {
    private FaceVerifyTurboModule faceVerify;
    private final JsSide.JsPromise promise = new JsSide.JsPromise();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        faceVerify = JsSide.module("NativeFaceVerify");
    }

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

        WbCloudFaceVerifySdk.getInstance().passNextVerification();
        faceVerify.startVerify(request(), promise);
        assertEquals("{code=1, result=人脸核验成功}", promise.resolved.toString());
    }

    @Test
    public void anEmptyValueFailsTheLogin() {
        WritableNativeMap data = request();
        data.putString("openApiSign", "");

        faceVerify.startVerify(data, promise);

        assertEquals("{code=0, result=人脸核验启动失败}", promise.resolved.toString());
    }

    @Test
    public void aMissingKeyThrowsBeforeAnySdkCall() {
        WritableNativeMap data = new WritableNativeMap();
        data.putString("faceId", "face-1");

        assertThrows(IllegalArgumentException.class, () -> faceVerify.startVerify(data, promise));
        assertNull(promise.resolved);
    }
}
