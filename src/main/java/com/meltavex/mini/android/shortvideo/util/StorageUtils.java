/*
 * Picks a writable directory for video files, preferring mounted external storage with at least 50
 * MB free, then the data directory, then the app's cache or files directory. It also adds helpers
 * to copy files, clear working files from a folder and schedule a file for deletion. touchPath and
 * getStorageDir apply the same root checks, and returned directory paths end with "/" so callers
 * can append a file name directly.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class StorageUtils {
    private static final String TAG = "StorageUtils";
    private static boolean spaceChecked = false;
    private static boolean externalWritable = false;
    private static boolean dataWritable = false;
    private static String videoDirName = "renren_video";

    /**
     * A null dir throws before the try block. Any failure inside the try is logged and routed to
     * the app-private fallback, so only that fallback's mkdirs failure escapes to the caller.
     */
    public static String touchPath(Context context, String dir) throws Exception {
        
        // Turns "cache" into "cache/" so the fallback test below can match. An empty dir stays
        // empty because lastIndexOf gives -1, which equals length-1.
        if (dir.lastIndexOf("/") != (dir.length()-1)) {
            dir += "/";
        }
        
        //try easy storage first.
        try {
            File storeDir = null;
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                storeDir = Environment.getExternalStorageDirectory();
            }

            if (storeDir != null && !storeDir.canWrite())
                storeDir = null;

            if (storeDir != null && !storeDir.canWrite())
                storeDir = null;

            // 50*1024*1024L is 52,428,800 bytes; with less free space, the data directory is used
            // instead.
            if (storeDir != null && storeDir.getFreeSpace() < 50*1024*1024L)
                storeDir = null;

            if (storeDir == null) {
                storeDir = Environment.getDataDirectory();
            }
            
            // These checks apply to whichever root was chosen; a throw here is caught below and
            // leads to the app-private fallback.
            if (storeDir != null && !storeDir.canWrite()) {
                throw new Exception("存储空间只读");
            }

            if (storeDir != null && storeDir.getFreeSpace() < 50*1024*1024) {
                throw new Exception("剩余空间不足50M");
            }
            
            if (storeDir == null) {
                throw new Exception("无可用存储");
            }

            File vrec = new File(storeDir, "VRec");
            if (!vrec.exists() && !vrec.mkdirs())  {
                throw new Exception("无法创建文件夹");
            }

            // The returned folder sits under videoDirName rather than VRec, e.g. dir "clips/"
            // gives <root>/<videoDirName>/clips/.
            File subDir = new File(storeDir, videoDirName +"/" + dir);
            if (!subDir.exists() && !subDir.mkdirs()) {
                throw new Exception("缓存无法验证子文件夹");
            }
            return subDir.getAbsolutePath() +"/";
            
        } catch(Exception ex) {
            ex.printStackTrace();
            LogUtils.d(TAG, "touchPath error: " + ex.getMessage());
        }
        
        // Every "cache/" occurrence is removed, so "cache/thumbs/" maps to <cacheDir>/thumbs/;
        // names without it go under the files directory.
        if (dir.contains("cache/")) {  //change to cache dir.
            
            dir = dir.replace("cache/", "");
            File subDir = new File(context.getCacheDir().getAbsolutePath() + "/" + dir);
            if (!subDir.exists() && !subDir.mkdirs()) {
                throw new Exception("App无法创建文件夹");
            }
            return subDir.getAbsolutePath() + "/";
            
        } else {    // change to files dir.
            
            File subDir = new File(context.getFilesDir().getAbsolutePath() + "/" + dir);
            if (!subDir.exists() && !subDir.mkdirs()) {
                throw new Exception("App无法创建文件夹");
            }
            return subDir.getAbsolutePath() + "/";
        }
    }

    /**
     * Overwrites dst with src's bytes through a channel transfer. Any exception, such as a missing
     * source, is logged and gives false.
     */
    public static boolean copyFile(String src, String dst) {
        FileInputStream srcFis = null;
        FileOutputStream dstFos = null;
        try {
            File srcFile = new File(src);
            File dstFile = new File(dst);

            srcFis = new FileInputStream(srcFile);
            dstFos = new FileOutputStream(dstFile, false);
            FileChannel srcFc = srcFis.getChannel();
            FileChannel dstFc = dstFos.getChannel();

            srcFc.transferTo(0, srcFc.size(), dstFc);

            srcFis.close();
            dstFos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(TAG, "copy file failed ", ex);
            return false;
        } finally {
            // The finally block closes both streams on the error path too; closing an
            // already-closed stream has no effect.
            try {
                if (srcFis != null) srcFis.close();
            } catch (Exception ignored) {
            }
            try {
                if (dstFos != null) dstFos.close();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    /**
     * Uses the same root selection as touchPath, but failures throw to the caller, and the root
     * itself is returned once its VRec folder exists.
     */
    private static File getStorageDir() throws Exception {
        // check external storage
        File availableDir = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            availableDir = Environment.getExternalStorageDirectory();
        }

        if (availableDir != null && !availableDir.canWrite()) {
            availableDir = null;
        }

        if (availableDir != null && !availableDir.canWrite()) {
            availableDir = null;
        }

        if (availableDir != null && availableDir.getFreeSpace() < 50*1024*1024) {
            availableDir = null;
        }

        if (availableDir == null) {
            availableDir = Environment.getDataDirectory();
        }

        if (availableDir != null && !availableDir.canWrite()) {
            throw new Exception("存储空间只读");
        }

        if (availableDir != null && availableDir.getFreeSpace() < 50*1024*1024) {
            throw new Exception("剩余空间不足50M");
        }

        if (availableDir == null) {
            throw new Exception("无可用存储");
        }

        File dir = new File(availableDir, "VRec");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new Exception("无法创建文件夹");
        }

        return availableDir;
    }


    /**
     * Returns false when path is missing or not a directory, otherwise true however many deletions
     * succeed.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids doubling the separator, so "a/" and "a" both give "a/<name>".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            // Only regular files directly in this folder with these suffixes are removed;
            // subfolders are not entered.
            if (temp.isFile() && (temp.getName().endsWith(".jpg")||temp.getName().endsWith(".yuv")||temp.getName().endsWith(".jps")||temp.getName().endsWith(".tmp")||temp.getName().endsWith(".f.jps")||temp.getName().endsWith(".wav")||temp.getName().endsWith(".rev.wav"))) {
                temp.delete();
            }

        }
        return true;
    }

    /**
     * touchPath may create directories. The file is deleted only when the JVM exits, and false
     * means touchPath threw.
     */
    private static boolean markForDeletion(Context context, String dir, String fileName) {
        try {
            String path = touchPath(context, dir) + fileName;
            File file = new File(path);
            file.deleteOnExit();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

}
