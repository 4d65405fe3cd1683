/*
 * Declares status queries for a face capability's support and progress.
 */
package com.tencent.cloud.huiyansdkface.facelight.process.face;

public interface FaceCapability {
    boolean isSupported();

    boolean isDetecting();

    boolean isRecording();

    boolean isFinished();
}
