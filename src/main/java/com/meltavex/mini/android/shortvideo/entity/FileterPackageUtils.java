/*
 * Copies a bundled asset into the app's private filtersounds directory, and supplies that
 * directory's path for other code to build file paths from.
 */
package com.meltavex.mini.android.shortvideo.entity;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileterPackageUtils {
    private static final String filterSoundsDirName = "filtersounds";

    /**
     * The destination has the same name as the asset and is overwritten if present. Any read or
     * write failure propagates as IOException after the streams are closed.
     */
    public static void copyAssetToDir(Context context, String fileName) throws IOException {
        File dstFile = new File(getFilterSoundsDir(context), fileName);
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(context.getAssets().open(fileName));
            outputStream = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[8192];
            for (int len = inputStream.read(buffer, 0, buffer.length); len > 0; len = inputStream.read(buffer, 0, buffer.length)) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public static String getFilterSoundsDir(Context context) {
        // getDir creates the directory if needed, and the trailing separator lets callers append a
        // bare file name.
        return context.getDir(filterSoundsDirName, 0).getAbsolutePath() + File.separator;
    }
}
