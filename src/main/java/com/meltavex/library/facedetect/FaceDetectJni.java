/*
 * Loads the native facedetect library on first use of the class and exposes native calls that
 * detect on a Bitmap and load or release detection parameters.
 */
package com.meltavex.library.facedetect;

import android.graphics.Bitmap;

import com.meltavex.mini.android.utils.JniUtil;

public class FaceDetectJni {
    static {
        try {
            System.loadLibrary("facedetect");
        } catch (Exception | UnsatisfiedLinkError e) {
            // Falls back to JniUtil, by file name, when the system loader fails.
            if (!JniUtil.isLibraryLoaded("libfacedetect.so")) {
                JniUtil.loadLibrary("libfacedetect.so");
            }
        }
    }

    public static native int[] FacedetectInterface(Bitmap bitmap);

    public static native void ReleaseFaceDetectPara();

    public static native boolean LoadFaceDetectPara(String detectPara);
}
