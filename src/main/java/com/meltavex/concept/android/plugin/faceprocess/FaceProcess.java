/*
 * Declares native methods backed by the diyemotion-v7a library, which the static block loads when
 * the class is initialised, so every call here runs in native code.
 */
package com.meltavex.concept.android.plugin.faceprocess;

import android.graphics.Bitmap;

public class FaceProcess {
    public static native void InitData(int detectorMode, String data_path,String dataFaceSize,String facePrjPath,String modelPath);
    /**
     * This is the only instance method, so calling it needs a FaceProcess object, while the others
     * are called on the class.
     */
    public native int FaceProcessing(int[] input, String picName,

                                     int width, int height, int channels, int mode,

                                     String resultPath, String dataPath, String picType);
    public static native void ReleaseMem();
    public static native void TransBitmap(String picname,Bitmap bitmap);
    public static native int BitmapProcess(Bitmap face);
    public static native int InitGif(String pretuPath,int frameNum,int frame_t,int w,int h,int crop_inter);
    public static native int Addframe(int frameIndex[],int frameLocat);

    public static native void  Close();
    private static int frame_w = 256;
    private static int frame_h = 128;
    private static int cropWidth = 90;
    private static int cropHeight = 60;

    static {
        // Runs once when the class is initialised. If the library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError and no native method here can be used.
        System.loadLibrary("diyemotion-v7a");
    }
}
