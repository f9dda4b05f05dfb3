/*
 * Holds the JNI bindings: loading the class loads the named native libraries, and every other
 * member is a static native method. Several init methods return a long, and the other methods take
 * a long handler argument, with separate release methods for gif and fa. The remaining methods
 * work on int or byte pixel arrays, or on Bitmaps, together with sizes and output arrays.
 */
package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {

    /**
     * Runs once, when the class is first used. If any library fails to load, System.loadLibrary
     * throws UnsatisfiedLinkError and the class cannot be initialised.
     */
    static
    {
        System.loadLibrary("gpuimage-library-v7a");
        System.loadLibrary("Encrypt_Picture-v7a");
        System.loadLibrary("FaceAligment");
        System.loadLibrary("beauty-v7a");
        System.loadLibrary("filter-library");
    }

    /**
     * Unless the native side registers its methods itself, JNI finds each method by a symbol built
     * from the package, class and method name, so renaming any of them breaks the binding.
     */
    public static native void GetGif();
    public static native long gifInit(String path, int fps, int width, int height);
    public static native void gifAddImage(long handler, byte[] image);
    public static native void gifRelease(long handler);

    public static native long faInit(String cver,String mean,String dwlib);
    public static native void faRelease(long handler);
    public static native int[] process(long handler, int[] src, int width, int height);
    public static native int[] process1(long handler, int[] src, int width, int height,int sex,int[] skin,int[] bright);
    public static native int[] processMultiFaces(long handler, int[] src, int width, int height, int skinWhite, int[] x1, int[] y1, int[] y2, int direction, float[] params);
    public static native int[] processMultiFaces2(long handler, int[] src, int width, int height, int skinWhite, int[] x1, int[] y1, int[] y2, int direction, float[] params);
    public static native int[] processMultiFaces3(long handler, int[] src, int width, int height, int skinWhite, int[] x1, int[] y1, int[] y2, int direction, float[] params);
    public static native int[] faGetShape(long handler,Bitmap bitmap);
    public static native void faGetShape2(long handler,Bitmap bitmap,int[] x1,int[] y1,int[] x2,float[] params);
    public static native int DecryptFile(byte[] data,int len);
    public static native void YUV2RGBA2(byte[] yuv,int width,int height,int[] rgba);
    public static native int GetHist(Bitmap bitmap,int w,float step,float[] arr);
    public static native int GetResPngBitmap(String resPicPath,int w,int h,Bitmap bitmap);

    public static native int[] RemoveDouByUser(Bitmap bitmap,int x,int y,float haifWidth);

    public static native int[] RemoveDouAuto(Bitmap bitmap,int[] points,float lambda);

    public static native void YUVtoRBGA(byte[] data, int width, int height,int[] out);
    public static native void YUVtoARBG(byte[] data, int width, int height,int[] out);

    public static native void gg(float[] values,float first,float second);

    public static native int faceFilter(Bitmap bitmapSrc, Bitmap bitmapDst, int IDFilter);
    public static native float GetAvgBrightness(Bitmap bitmapSrc);
    public static native int EraserBrush(Bitmap bitmapSrc, Bitmap bitmapDst, int startX, int startY, int width, int height, float faceRadius, int EraserNum);
    public static native int BitmapProcess(Bitmap bitmapSrc);
    public static native int GetFaceColorAndLight(Bitmap bitmapSrc, int centerX, int centerY, int radius, int numFaces, int[] faceColorInfo, int[] faceLightInfo);
}
