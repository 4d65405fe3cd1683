// Stand-in for the Tencent face verification SDK (device camera and verification server), which is not served.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Logs in with the caller's InputData, then runs one verification. With no camera nor
 * verification server here, the verification finishes not verified, unless a test's own call to
 * passNextVerification() set the verdict for the next one.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private InputData session;
    private boolean nextVerdict;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener loginListener) {
        InputData inputData = (InputData) data.getSerializable("inputData");
        // Login here only checks that no field is empty and names the first empty one; the real
        // SDK logs in over the network, so filled but wrong values still pass here.
        String emptyField = inputData == null ? "inputData" : inputData.firstEmptyField();
        if (emptyField != null) {
            loginListener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数有误", emptyField + " is empty"));
            return;
        }
        session = inputData;
        loginListener.onLoginSuccess();
    }

    public void passNextVerification() {
        nextVerdict = true;
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener resultListener) {
        // The result comes back at once on the caller's thread with no camera screen, unlike the
        // real SDK, and this call uses up the armed verdict.
        boolean verified = session != null && nextVerdict;
        nextVerdict = false;
        resultListener.onFinish(new WbFaceVerifyResult(verified));
    }

    /**
     * Ends the session that the login began.
     */
    public void release() {
        session = null;
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String nonce, String userId, String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        String firstEmptyField() {
            String[] names = {"faceId", "agreementNo", "openApiAppId", "openApiAppVersion", "nonce", "userId", "sign", "keyLicence"};
            String[] values = {faceId, agreementNo, openApiAppId, openApiAppVersion, nonce, userId, sign, keyLicence};
            for (int i = 0; i < names.length; i++) {
                if (TextUtils.isEmpty(values[i])) {
                    return names[i];
                }
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }
}
