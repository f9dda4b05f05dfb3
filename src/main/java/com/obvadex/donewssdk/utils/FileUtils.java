package com.obvadex.donewssdk.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String cacheDirPath = "/ad/cache";

    /**
     * The ad cache folder on external storage, created when missing.
     */
    public static File getCacheDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
