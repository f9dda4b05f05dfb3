/*
 * Resolves an image Uri to a file path and prepares folders and empty files on external storage.
 * getDiyDirectory checks that storage is mounted and has enough free megabytes, then creates the
 * app root folder, a hidden folder and a nested firstBitmap folder. createDiyFile uses that root
 * to build a path from a type and a time value and creates an empty file there. All state is in
 * static fields.
 */
package com.meltavex.mini.android.plugin.natives.simi.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.meltavex.mini.android.plugin.natives.simi.data.DiyRow;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DIYProxy {
    private static int maxCount = 100;
    private static String diyDirName = "diy/";
    private static int limit = 50;
    private static String emotionStartTag = "diyEmotionStart";
    private static String emotionMiddleTag = "diyEmotionMiddle";
    private static String emotionEndTag = "diyEmotionEnd";
    /**
     * Starts with a separator, so it is appended straight onto the root path.
     */
    private static String hiddenDirName = File.separator + ".diyemotion";
    private static ArrayList<DiyRow> rowList = new ArrayList<DiyRow>();
    /**
     * Nested inside the hidden folder, so the hidden folder has to exist before this one can be
     * made with mkdir.
     */
    private static String firstBitmapPath = hiddenDirName + File.separator
            + "firstBitmap";

    @SuppressLint("NewApi")
    private static String getPathFromUri(Uri uri, Activity context) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            int column_index;
            Cursor cursor = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // loadInBackground is called directly, so the query runs on the caller's thread.
                CursorLoader loader = new CursorLoader(context, uri, proj,
                        null, null, null);
                cursor = loader.loadInBackground();
            } else {
                cursor = context.managedQuery(uri, proj, null, null, null);
            }

            if (cursor == null) {
                return uri.getPath();
            }
            try {
                column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                return path;
            } finally {
                // The cursor is closed even when reading the column throws; the outer catch then
                // falls back to the Uri path.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return uri.getPath();
        }
    }

    /**
     * 创建根目录及 diy 子目录，返回根目录路径；无外部存储或空间不足时返回 null
     */
    private static String getDiyDirectory(int size) {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory()
                    .getPath();
            StatFs stat = new StatFs(dirPath);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Free space in whole megabytes, truncated. Example: 4096-byte blocks × 512000
            // available blocks = 2,097,152,000 bytes, which is 2000 MB.
            long freeSpace = (blockSize * availableBlocks) / 1024 / 1024;
            // size is compared in megabytes. If there is not enough space, null is returned and
            // nothing is created.
            if (size <= freeSpace) {
                File rootDir = new File(dirPath + File.separator + "Acmeapp");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                File hiddenDir = new File(rootDir.getAbsoluteFile()
                        + hiddenDirName);
                if (!hiddenDir.exists()) {
                    // mkdir creates only one level, so the root must come first (via mkdirs), then
                    // the hidden folder, then firstBitmap inside it.
                    hiddenDir.mkdir();
                }
                File firstBitmapDir = new File(rootDir.getAbsoluteFile()
                        + firstBitmapPath);
                if (!firstBitmapDir.exists()) {
                    firstBitmapDir.mkdir();
                }
                Methods.log(rootDir.getAbsolutePath()
                        + " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                return rootDir.getAbsolutePath();
            } else {
                return null;
            }

        }
        return null;
    }

    private static String createDiyFile(String type, long time) {
        // Requires 10 MB free. The path is the returned root string followed directly by type,
        // then a separator and the time value.
        if (!TextUtils.isEmpty(getDiyDirectory(10))) {
            String path = getDiyDirectory(10) + type + File.separator
                    + String.valueOf(time);
            File file = new File(path);
            try {
                // createNewFile leaves an existing file alone. An IOException makes this return
                // null.
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            Methods.log(path + "               ");
            return path;
        } else {
            return null;
        }
    }
}
