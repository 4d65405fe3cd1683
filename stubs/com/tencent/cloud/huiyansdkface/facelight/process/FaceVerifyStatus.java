// Stand-in for the Tencent face verification SDK (device camera and verification server), which is not served.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    /**
     * How the face is checked.
     */
    public enum Mode {
        GRADE
    }
}
