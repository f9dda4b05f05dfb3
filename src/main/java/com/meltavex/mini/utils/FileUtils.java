/*
 * Static helpers for file work: copying a stream or file, recursive deletion, existence and
 * directory checks, and listing non-empty subdirectories. copyFile validates its paths and
 * prepares the destination, then reaches copyStream through copyFileContents. copyStream
 * overwrites the destination, syncs it to storage, and reports failure as false instead of
 * throwing. Several helpers swallow I/O errors and signal failure through a boolean or null
 * result.
 */
package com.meltavex.mini.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final String TAG = "FileUtils";



    private static boolean checkExists(File file) {
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes any existing destination, then copies in 512 KB chunks until read returns -1. The
     * input stream is not closed here, so the caller owns it.
     */
    public static boolean copyStream(InputStream is, File destFile, int mode) {
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            FileOutputStream destStream = new FileOutputStream(destFile);
            try {
                byte[] data = new byte[1024 * 512];
                int len;
                while ((len = is.read(data)) >= 0) {
                    destStream.write(data, 0, len);
                }
            } finally {
                // flush and sync run before close so the bytes reach storage. A sync failure is
                // ignored, and close still runs.
                destStream.flush();
                try {
                    destStream.getFD().sync();
                } catch (IOException e) {
                }
                destStream.close();
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static void noOp() {}


    /**
     * Returns false for an empty source path, a missing source file or an empty destination path.
     * Otherwise it returns the result of the copy.
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        if (TextUtils.isEmpty(srcFilePath)) {
            return false;
        }
        File srcFile = new File(srcFilePath);
        if (!srcFile.exists()) {
            return false;
        }
        if (TextUtils.isEmpty(destFilePath)){
            return false;
        }
        File destFile = new File(destFilePath);
        // Creates missing parent directories and an empty destination file. Failures are only
        // printed, and the copy is still attempted.
        if (!destFile.getParentFile().exists() ){
            destFile.getParentFile().mkdirs();
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (! destFile.exists() || destFile.length() <= 0) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copyFileContents(srcFile, destFile);
    }

    /**
     * Deletes depth-first, so each directory is emptied before its own delete. A path that is
     * neither a file nor a directory, such as a missing one, is left alone. A null result from
     * listFiles is treated like an empty directory.
     */
    public static void delete(final File file) {
        // 如果是文件，则删除文件
        if (file.isFile()) {
            file.delete();
            return;
        }

        // 如果是目录
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // 如果目录为空，则直接删除
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            // 循环删除目录下的所有子目录和文件
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }

            // 删除空目录
            file.delete();
        }
    }

    /**
     * The source stream is closed after copyStream whether the copy succeeds or fails. A missing
     * source yields false.
     */
    private static boolean copyFileContents(File srcFile, File destFile) {
        try {
            FileInputStream in = new FileInputStream(srcFile);
            try {
                return copyStream(in, destFile, 0);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deletefile(String filePath) {
        return deleteFile(filePath);
    }

    /**
     * A null path gives false. File.delete removes only files or empty directories, so a non-empty
     * directory also gives false.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.delete();
    }

    /**
     * True only for regular files, so a directory at the path gives false.
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Uses the same depth-first removal as delete, but it accepts null and deletes whatever path
     * it is given last.
     */
    public static void deleteDir(File dir) {
        if (null != dir) {
            new StringBuilder("@deleteDir delete ").append(
                    dir.getAbsolutePath());
            // 递归地删除其中的内容
            if (dir.isDirectory()) {
                File[] subFiles = dir.listFiles();
                if (subFiles == null) {
                    dir.delete();
                    return;
                }
                for (File subFile : subFiles) {
                    deleteDir(subFile);
                }
            }
            dir.delete();
        }
    }

    /**
     * Deletes only when the absolute path starts with the app's external image cache folder. Any
     * other path is left untouched.
     */
    public static void deleteImageCacheFile(String filePath) {
        File file = new File(filePath);
        String prefix = Environment.getExternalStorageDirectory() + "/Android/data/com.meltavex.mini.android/cache/image/";
        if (file.exists() && file.getAbsolutePath().startsWith(prefix)) {
            file.delete();
        }
    }


    public static void makeDirs(String dirPath) {
        File file = new File(dirPath);
        file.mkdirs();
    }

    public static boolean isDirectoryPath(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.isDirectory();
    }

    /**
     * Returns the absolute paths of direct child directories that contain at least one entry. It
     * returns null for a null, missing, non-directory or empty path, and on any exception. It
     * returns an empty list when children exist but none qualify.
     */
    public static List<String> listSubDirectories(String destDirPath) {
        if (destDirPath == null) {
            return null;
        }
        try {
            List<String> ret = null;
            File destDir = new File(destDirPath);
            if (destDir.exists() && destDir.isDirectory()) {
                File[] files = destDir.listFiles();
                if (files != null && files.length > 0) {
                    ret = new ArrayList<String>();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].exists() && files[i].isDirectory()) {
                            File[] subFile = files[i].listFiles();
                            if (subFile != null && subFile.length > 0) {
                                ret.add(files[i].getAbsolutePath());
                            }
                        }
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            Methods.printStackTraceToLog(e);
            return null;
        }
    }

    /**
     * Null-safe existence check that is true for both files and directories.
     */
    public static boolean pathExists(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean deleteFileInstance(File file) {
        return file.delete();
    }


}
