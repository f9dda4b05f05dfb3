/*
 * Keeps downloaded APNG files on local storage under the directory that Methods.getFilesSubDir
 * returns for apng/.nomedia. A download goes to a unique temp_ path from createTempFilePath, and
 * moveToCache then renames it to a name derived from Md5.toMd5 of its URL, which is also the path
 * isCached checks. deleteTempFiles removes leftover temp_ files from that directory, and
 * clearCache empties its exact subdirectory.
 */
package com.meltavex.mini.android.view.apng.assist;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Md5;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.http.FileDownloader;

import java.io.File;

public class ApngDownloadUtil {
    private static final String TAG = "ApngDownloadUtil";
    private static String TEMP = "temp_";

    public static void download(String url, String mLocalPath,
                                FileHttpResponseHandler downloadHandler, IRequestHost requestHost) {
        FileDownloader.downloadFile(url, mLocalPath, downloadHandler, requestHost);
    }

    /**
     * Creates the directory when it is missing; returns null when no directory path is available.
     */
    public static File getApngCacheDir() {
        File resultFile = null;
        String dirPath = Methods.getFilesSubDir("apng/.nomedia/exact");
        if (!TextUtils.isEmpty(dirPath)) {
            resultFile = new File(dirPath);
            if (!resultFile.exists()) {
                resultFile.mkdirs();
            }
        }
        return resultFile;
    }

    private static File getApngDir() {
        File resultFile = null;
        String dirPath = Methods.getFilesSubDir("apng/.nomedia");
        if (!TextUtils.isEmpty(dirPath)) {
            resultFile = new File(dirPath);
            if (!resultFile.exists()) {
                resultFile.mkdirs();
            }
        }
        return resultFile;
    }

    public static void clearCache() {
        // Only the exact subdirectory is emptied; the cached and temp files one level up stay.
        File root = getApngCacheDir();
        if (root == null) return;
        String rootName = root.getPath();
        rootName += "/";
        if (!TextUtils.isEmpty(rootName)) {
            File apngCacheDir = new File(rootName);
            FileUtils.clearDirectory(apngCacheDir);
        }
    }

    public static void deleteTempFiles() {
        File root = getApngDir();
        if (root == null) return;
        String rootName = root.getPath();
        if (!TextUtils.isEmpty(rootName)) {
            File apngCacheDir = new File(rootName);
            if (apngCacheDir.exists() && apngCacheDir.isDirectory()) {
                File[] files = apngCacheDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // Only plain files directly in the directory are checked, so the exact
                        // subdirectory and its contents are left alone.
                        if (f.isFile()) {
                            String fileName = FileUtils.getBaseName(f.getName());
                            // Matches temp_ anywhere in the base name, as produced by
                            // createTempFilePath.
                            if (fileName != null && fileName.contains(TEMP)) {
                                FileUtils.deleteFile(f);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 把下载完成下载在临时文件里的缓存文件，移动到内部缓存的名词为url的文件中，
     */
    public static File moveToCache(File fromFile, String url) {
        if (fromFile.exists()) {
            String filePath = getFileCachePath(url);
            if (!TextUtils.isEmpty(filePath)) {
                File cacheFile = new File(filePath);
                // An existing cached copy for the same URL is deleted first so that the renamed
                // file takes its place.
                cacheFile.delete();
                fromFile.renameTo(cacheFile);
                return cacheFile;
            }
        }
        return null;
    }

    public static String getFileCachePath(String url) {
        // With no free space this returns null, so isCached reports false and moveToCache does
        // nothing, even for files already on disk.
        if (!FileTools.hasFreeSpace()) {
            Methods.logInfo(TAG, "请插入SD卡或者保证SD卡有足够的空间\t");
            return null;
        }
        String dirPath = Methods.getFilesSubDir("apng/.nomedia/");
        if (dirPath == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File cacheFile = null;
        // Only a .gif ending keeps its extension; every other URL, whatever its type, is cached
        // with .png.
        if (url.endsWith(".gif")) {
            cacheFile = new File(dirPath, String.format("%s.gif", Md5.toMd5(url)));
        } else {
            cacheFile = new File(dirPath, String.format("%s.png", Md5.toMd5(url)));
        }
        return cacheFile.getAbsolutePath();
    }

    /** The temporary file a download of the url goes to before moveToCache. */
    public static String getDownloadPath(String url) {
        return createTempFilePath(url);
    }

    public static String createTempFilePath(String url) {
        if (!FileTools.hasFreeSpace()) {
            return null;
        }
        String dirPath = Methods.getFilesSubDir("apng/.nomedia/");
        if (!TextUtils.isEmpty(dirPath)) {
            // The millisecond timestamp keeps repeated downloads of one URL apart, giving
            // temp_<millis>_<Md5.toMd5 of url>.png; the extension is .png even for GIF URLs,
            // because moveToCache picks the cached name later.
            File cacheFile = new File(dirPath, TEMP + System.currentTimeMillis() + "_" + String.format("%s.png", Md5.toMd5(url)));
            return cacheFile.getAbsolutePath();
        }

        return null;
    }

    public static boolean isCached(String url) {
        boolean result = false;
        String path = getFileCachePath(url);
        if (path == null) return result;
        File file = new File(path);
        if (file.exists()) {
            result = true;
        }
        return result;
    }
}
