/*
 * Turns a local image file into a JPEG in an "image" folder under the app cache and returns the
 * new path, or "" on failure. getImageCacheDir chooses the cache root and makes sure the folder
 * and its .nomedia marker exist. compressToCache names the output from the user id and the current
 * time in milliseconds, decodes and adjusts the source, then writes it at JPEG quality 80. It then
 * copies the source EXIF and resets orientation and size. Both bitmaps are recycled on every exit
 * path.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.ExifUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CoverTool {
    /**
     * Prefers the external cache directory and falls back to the internal one. It returns null
     * only when both are null. The result ends with a separator, for example "<cache>/image/".
     */
    private static String getImageCacheDir() {
        File externalCacheDir = null;
        File internalCacheDir = null;
        Context context = RenrenApplication.getContext();
        externalCacheDir = context.getExternalCacheDir();
        internalCacheDir = context.getCacheDir();
        if (externalCacheDir != null) {
            internalCacheDir = externalCacheDir;
        } else if (internalCacheDir == null) {
            return null;
        }
        String dir = internalCacheDir + File.separator + "image" + File.separator;
        File file = new File(dir, ".nomedia");
        // Making the marker's parent also creates the image folder. A failure to create the marker
        // file is only logged, and the folder path is still returned.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Methods.printStackTraceToLog(e);
            }
            return dir;
        }
        return dir;
    }

    private static String createImageFilePath() {
        // Example: user id 42 at time 123456 gives "<dir>42_123456.jpg".
        return getImageCacheDir() + Variables.user_id + "_" + System.currentTimeMillis() + ".jpg";
    }

    private static final void deleteFile(String str) {
        File file = new File(str);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String compressToCache(String str, boolean z) {
        // Built with the same pattern as createImageFilePath.
        String createImageFilePath = getImageCacheDir() + Variables.user_id + "_" + System.currentTimeMillis() + ".jpg";
        Bitmap sourceBitmap = null;
        Bitmap resultBitmap = null;
        try {
            // A missing source returns "" before anything is created.
            if (!new File(str).exists()) {
                return "";
            }
            File file = new File(createImageFilePath);
            // When the folder already exists, a non-empty file already at this name is returned as
            // is, without compressing again.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            } else if (file.exists() && file.length() > 0) {
                return createImageFilePath;
            }
            file.createNewFile();
            sourceBitmap = ImageUtil.decodeBitmap(str, 100, true);
            // The EXIF size below uses the adjusted bitmap's dimensions when one is produced.
            int height = sourceBitmap.getHeight();
            int width = sourceBitmap.getWidth();
            new StringBuilder().append(width).append(", ").append(height);
            // When adjustBitmap gives null, no pixels are written. The file stays empty, but its
            // EXIF is still processed.
            resultBitmap = ImageUtil.adjustBitmap(str, sourceBitmap);
            FileOutputStream fileOutputStream = new FileOutputStream(createImageFilePath);
            try {
                if (resultBitmap != null) {
                    height = resultBitmap.getHeight();
                    width = resultBitmap.getWidth();
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.flush();
                }
            } finally {
                // Closing in finally releases the stream even when compress throws.
                fileOutputStream.close();
            }
            // Copy the source EXIF data, then reset orientation and size
            ExifInterface exifInterface = new ExifInterface(createImageFilePath);
            new ExifUtil(str).readExifData().copyTo(exifInterface);
            // Orientation 1 means no rotation, so viewers show the pixels as stored. The size tags
            // use the dimensions of the written bitmap.
            if (!(height == -1 || width == -1)) {
                exifInterface.setAttribute("Orientation", "1");
                exifInterface.setAttribute("ImageWidth", "" + width);
                exifInterface.setAttribute("ImageLength", "" + height);
            }
            exifInterface.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
            deleteFile(createImageFilePath);
            createImageFilePath = "";
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Methods.printStackTraceToLog(outOfMemoryError);
            deleteFile(createImageFilePath);
            createImageFilePath = "";
            Methods.showToast(RenrenApplication.getContext().getString(R.string.common_share_pic_fail1), false);
        } finally {
            // The isRecycled checks keep a bitmap from being recycled twice, and this runs on
            // success as well as failure.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            if (!(resultBitmap == null || resultBitmap.isRecycled())) {
                resultBitmap.recycle();
            }
        }
        return createImageFilePath;
    }
}
