package com.meltavex.mini.android.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Files on the storage card: free space, existence, and deletion of files and folders.
 */
public class FileTools {
    private static FileTools instance;
    /** Below this many free megabytes nothing more is written. */
    private static final int MIN_FREE_MB = 10;

    private Context context;

    private FileTools(Context context) {
        this.context = context;
    }

    public static synchronized FileTools getInstance(Context context) {
        if (instance == null) {
            instance = new FileTools(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    /**
     * The root of the storage card, or null when none is mounted.
     */
    public static String getStorageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    public static boolean hasFreeSpace() {
        return Methods.hasEnoughStorage(MIN_FREE_MB);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the file at path; false when it is missing or not a file.
     */
    public final boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the file or the whole folder at path.
     */
    public final boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
