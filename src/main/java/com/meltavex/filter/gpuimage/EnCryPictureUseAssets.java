/*
 * Reads encoded image data fully into memory and passes it through the native
 * GPUImageNativeLibrary.DecryptFile. openDecryptedRawResource returns the result as an in-memory
 * stream, while loadDecryptedAssetBitmap reads a file under /assets/ and decodes the result into a
 * Bitmap. Both rely on readStream, so memory use grows with the size of the file.
 */
package com.meltavex.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EnCryPictureUseAssets {
    private static boolean saveBitmap(Bitmap mBitmap, String mBitName, boolean recycle) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return false;
        }
        boolean success = false;
        if (TextUtils.isEmpty(mBitName)) {
            return success;
        }
        try {
            File f = new File(mBitName);
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdir();
            }
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    return success;
                }
                fOut.flush();
            } finally {
                fOut.close();
            }
            if (recycle) {
                mBitmap.recycle();
            }
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 创建不经过本地缓存区的文件流
     */
    public static InputStream openDecryptedRawResource(Context context, int id) {
        InputStream is = context.getResources().openRawResource(id);
        // The array given to DecryptFile is the same one wrapped below, so the returned stream
        // yields its bytes as they stand after the native call, and nothing is written to disk.
        byte[] byte2 = readStream(is);
        new GPUImageNativeLibrary();
        GPUImageNativeLibrary.DecryptFile(byte2, byte2.length);
        InputStream bs = new ByteArrayInputStream(byte2);
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1. A failure part way through is only
     * logged, and the bytes copied so far are returned, so bad input gives a short or empty array
     * instead of an exception.
     */
    private static byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len = -1;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outSteam.toByteArray();
    }

    public static Bitmap loadDecryptedAssetBitmap(Context context, String assetFileName) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = context.getClass().getResourceAsStream("/assets/" + assetFileName);
            byte[] byte2 = readStream(in);
            new GPUImageNativeLibrary();
            GPUImageNativeLibrary.DecryptFile(byte2, byte2.length);
            bitmap = BitmapFactory.decodeByteArray(byte2, 0, byte2.length);
            // If decoding fails, bitmap is null and this call throws NullPointerException. The
            // catch below absorbs it, so callers get null for unreadable data.
            bitmap.getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
