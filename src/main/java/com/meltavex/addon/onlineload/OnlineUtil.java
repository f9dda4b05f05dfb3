/*
 * Builds absolute paths for plugin files inside a downloads folder resolved once from
 * Methods.getLogDirPath.
 */
package com.meltavex.addon.onlineload;

import com.meltavex.mini.android.utils.Methods;

import java.io.File;

public final class OnlineUtil {
    private static final String DOWNLOAD_DIR = Methods.getLogDirPath("downloads");

    public static String getFilePath(String apkName) {
        return new File(DOWNLOAD_DIR, apkName).getAbsolutePath();
    }

    /**
     * Takes a plugin name, not a path, because it passes the name through getFilePath first.
     */
    public static boolean isFileMissing(String filePath) {
        return !new File(getFilePath(filePath)).exists();
    }
}
