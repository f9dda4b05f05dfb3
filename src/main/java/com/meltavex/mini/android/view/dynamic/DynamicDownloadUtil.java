package com.meltavex.mini.android.view.dynamic;

import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Md5;

import java.io.File;

/**
 * The cache of the dynamic (prop) animation files of gifts, under "dynamic/.nomedia". Like the
 * APNG cache: a download goes to a "temp_" file, which is then moved to a name made from the
 * MD5 of the URL, keeping the URL's file extension.
 */
public class DynamicDownloadUtil {
    private static final String DIR = "dynamic/.nomedia/";
    private static final String TEMP = "temp_";

    private static String extension(String url) {
        String last = Uri.parse(url).getLastPathSegment();
        if (last == null || last.lastIndexOf('.') < 0) {
            return "";
        }
        return last.substring(last.lastIndexOf('.'));
    }

    /** Null when the URL is empty or there is no files directory. */
    public static String getFileCachePath(String url) {
        String dirPath = Methods.getFilesSubDir(DIR);
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(dirPath, Md5.toMd5(url) + extension(url)).getAbsolutePath();
    }

    public static boolean checkFileExist(String url) {
        String path = getFileCachePath(url);
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** A new temp file path for one download of url. */
    public static String getDownloadFilePath(String url) {
        String dirPath = Methods.getFilesSubDir(DIR);
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(dirPath, TEMP + System.currentTimeMillis() + "_" + Md5.toMd5(url) + extension(url)).getAbsolutePath();
    }

    /** Moves a finished download into the cache; the cached file, or null when that fails. */
    public static File saveDownloadedFile(File downloaded, String url) {
        String path = getFileCachePath(url);
        if (downloaded == null || !downloaded.exists() || path == null) {
            return null;
        }
        File cacheFile = new File(path);
        cacheFile.delete();
        return downloaded.renameTo(cacheFile) ? cacheFile : null;
    }
}
