/*
 * Declares native GIF decoding calls from the gif library, which the static block loads. openFile
 * and openMem return an int, and the remaining calls take an int id to query frame count, size and
 * delay, decode a frame, write into a Bitmap or close.
 */
package com.meltavex.library.gif;

import android.graphics.Bitmap;

import com.meltavex.mini.android.utils.JniUtil;

/**
 * .gif文件的解码
 */
public class GifJni {
    public static native int openFile(String file);

    /**
     * offset and length select the GIF bytes within the array.
     */
    public static native int openMem(byte[] gif, int offset, int length);

    public static native int frameCountPartial(int id);

    public static native int frameCount(int id);

    public static native int frameDelay(int id, int frame);

    public static native int width(int id);
    public static native int height(int id);

    public static native void write(int id, Bitmap bitmap, boolean dz, int downsample,int w,int h,int attrxLeft,
                                    int attrxTop,
                                    int attrnWidth,
                                    int attrnHeight,
                                    int attrbux);
    public static native boolean decodeFrame(int id, int frame);
    public static native void close(int id);

    static {
        try {
            System.loadLibrary("gif");
        } catch (Exception | UnsatisfiedLinkError e) {
            // When System.loadLibrary fails, JniUtil loads libgif.so unless it reports that
            // library as already loaded.
            if (!JniUtil.isLibraryLoaded("libgif.so")) {
                JniUtil.loadLibrary("libgif.so");
            }
        }
    }
}
