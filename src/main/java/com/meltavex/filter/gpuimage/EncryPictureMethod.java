/*
 * Offers the same raw-resource path as EnCryPictureUseAssets.openDecryptedRawResource: read the
 * resource fully, run GPUImageNativeLibrary.DecryptFile over the array, and return that array as a
 * ByteArrayInputStream.
 */
package com.meltavex.filter.gpuimage;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EncryPictureMethod {


    public EncryPictureMethod() {

    }

    /**
     * 创建不经过本地缓存区的文件流
     */
    public static InputStream openDecryptedRawResource(Context context, int id) {
        InputStream is = context.getResources().openRawResource(id);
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
     * Same copy loop as in EnCryPictureUseAssets but with a 1 KB buffer. Read errors are logged,
     * and whatever was copied is returned.
     */
    private static byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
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

}
