/*
 * Decodes WebP data to opaque Android Bitmaps through native functions from the rrwebp library,
 * which a static initializer loads. decodeFileToBitmap reads a whole file. With no options or
 * padding it decodes plainly through decodeToBitmap; otherwise it first queries the image size and
 * then passes scaling and cropping to the advanced native decoder. Both paths receive 3-byte RGB
 * pixels and pack them into ARGB ints for Bitmap.createBitmap. isWebpFile checks only the first 15
 * bytes of a file.
 */
package com.meltavex.library.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes webp files to bitmaps through the native rrwebp library.
 */
public class RenrenWebpJNI {

    private static final String TAG = "RenrenWebpJNI";

    /** decoder result,the data is webp bitmap rgb data*/
    public static native byte[] WebPDecodeRGB(byte[] rawWebP, long size, int[] width, int[] height);

    /** decoder result,the data is webp bitmap rgba data*/
    public static native byte[] WebPDecodeRGBA(byte[] rawWebP, long size, int[] width, int[] height);

    /**
     * Fills width[0] and height[0]; decodeFileToBitmap treats a return value of 1 as success.
     */
    public static native int WebPGetInfo(byte[] webpData,long dataLength,int[] width, int[] height);

    /** advanced decode */
    public static native byte[] WebPAdvancedDecodeRGB(byte[] rawWebP, long size, int[] width,
                                                      int[] height, boolean crop, int cropLeft, int cropTop, int cropWidth,
                                                      int cropHeight,boolean scale, int scaleWidth, int scaleHeight);
    static {
        System.loadLibrary("rrwebp");
    }

    /** advanced decode */
    public static Bitmap decodeFileToBitmap(File file, BitmapFactory.Options opts,
                                            Rect outPadding) {
        byte[] data = null;
        int w = 0;
        int h = 0;
        // A missing file, unreadable data or a failed size query gives null rather than an
        // exception.
        if (null == file || !file.exists()) {
            return null;
        }
        data = readFileToData(file, -1);
        if (null == data) {
            return null;
        }
        // Without options or padding there is nothing to report, scale or crop, so the plain
        // decoder is enough.
        if (null == opts && null == outPadding) {
            return decodeToBitmap(data);
        }
        int[] width = {
                0
        };
        int[] height = {
                0
        };
        int getlen = WebPGetInfo(data, data.length, width, height);
        if (1 == getlen) {

            w = width[0];
            h = height[0];
            if (null != opts) {
                // Reports the source size back to the caller through the options, as BitmapFactory
                // does.
                opts.outWidth = w;
                opts.outHeight = h;
            }
        } else {

            return null;
        }
        int scaleWidth = w; // init value
        int scaleHeight = h; // init value
        boolean scale = false;
        int scaleNum = 1;
        // With inJustDecodeBounds set, the caller gets only the size written into opts, and the
        // method returns null without decoding.
        if (null != opts) {
            // only get the info, no need to decode
            if (true == opts.inJustDecodeBounds)
                return null;

            // A sample size below 1 counts as 1; a larger one divides the size by integer
            // division. Example: 1000x600 with inSampleSize 3 asks for 333x200.
            scaleNum = Math.max(1, opts.inSampleSize);
            if (scaleNum > 1) {
                scaleWidth = opts.outWidth / scaleNum;
                scaleHeight = opts.outHeight / scaleNum;
                scale = true;
            }
        }
        // crop region
        int cropLeft = 0;
        int cropTop = 0;
        int cropWidth = 0;
        int cropHeight = 0;
        boolean crop = false;
        // outPadding serves as the crop rectangle: its left and top give the origin, and its width
        // and height give the extent.
        if (null != outPadding) {
            cropLeft = outPadding.left;
            cropTop = outPadding.top;
            cropWidth = outPadding.width();
            cropHeight = outPadding.height();
            crop = true;
        }
        // The width and height arrays filled by WebPGetInfo are passed again, and the Bitmap uses
        // them as they stand after this call.
        byte[] decodeData = WebPAdvancedDecodeRGB(data, data.length, width, height, crop,
                cropLeft, cropTop, cropWidth, cropHeight, scale, scaleWidth, scaleHeight);
        if (null == decodeData) {
            return null;
        }
        // Three bytes per pixel, and each triple becomes an opaque ARGB int. Example: bytes 0x12,
        // 0x34 and 0x56 give 0xFF123456. The masks stop negative bytes from spreading their sign
        // bits.
        int[] colors = new int[decodeData.length / 3];
        for (int i = 0; i < colors.length; i++) {
            int pos = 3 * i;
            colors[i] = (0xFF << 24) + ((decodeData[pos] & 0xFF) << 16)
                    + ((decodeData[pos + 1] & 0xFF) << 8) + (decodeData[pos + 2] & 0xFF);
        }
        return Bitmap.createBitmap(colors, width[0], height[0], Bitmap.Config.ARGB_8888);
    }

    public static  Bitmap decodeToBitmap(byte[] bytes) {
        if(null == bytes)
            return  null;
        int[] width = {0};
        int[] height = {0};
        // Crop and scale are both off, so the whole image is decoded at full size.
        byte[] decodeData = RenrenWebpJNI.WebPAdvancedDecodeRGB(bytes, bytes.length, width, height, false,
                0, 0, 0, 0, false, 0, 0);
        if (null == decodeData) {
            return null;
        } else {
            int[] colors = new int[decodeData.length / 3];
            for (int i = 0; i < colors.length; i++) {
                int pos = 3 * i;
                colors[i] = (0xFF << 24) + ((decodeData[pos] & 0xFF) << 16) + ((decodeData[pos + 1] & 0xFF) << 8)
                        + (decodeData[pos + 2] & 0xFF);
            }
            return Bitmap.createBitmap(colors, width[0], height[0], Bitmap.Config.ARGB_8888);
        }

    }

    /**
     * judge Webp File
     */
    public static boolean isWebpFile(File file) {
        if(null == file || !file.exists()) return  false;
        byte[] headerData = readFileToData(file, 15);
        // Only a buffer of at least 15 bytes is checked; bytes 0 to 3 and 8 to 14 are compared as
        // text.
        if(null == headerData || headerData.length < 15) return  false;
        byte[] riffTag = new byte[4];
        byte[] webpTag = new byte[7];
        System.arraycopy(headerData, 0, riffTag, 0, 4);
        System.arraycopy(headerData, 8, webpTag, 0, 7);
        String s1 = new String(riffTag);
        String s2 = new String(webpTag);
        if ("RIFF".equals(s1) && ("WEBPVP8".equals(s2))) {
            return true;
        }
        return false;
    }

    /**
     * read from file to byte array
     */
    private static byte[] readFileToData(File file,int len) {
        byte[] rBytes = null;
        FileInputStream ism = null;
        try {
            ism = new FileInputStream(file);
            int availableLen = ism.available();
            // A positive len gives a buffer of exactly len bytes; otherwise available() sets the
            // size.
            rBytes = len > 0 ? new byte[len] : new byte[availableLen];
            // A single read call fills the buffer. Any exception makes the method return null
            // after printing its stack trace.
            ism.read(rBytes);
        } catch (Exception e) {
            e.printStackTrace();
            rBytes = null;
        } finally {
            if (null != ism) {
                try {
                    ism.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rBytes;
    }


}
