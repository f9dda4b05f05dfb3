/*
 * Builds a class loader for a plugin APK. The constructor works out dex and lib folders under the
 * plugin directory. The first call to getDexClassLoader creates those folders, copies every APK
 * entry under lib/ into the lib folder and creates a DexClassLoader over the APK with the given
 * parent. The loader is cached, so later calls return it without extracting again.
 */
package com.meltavex.addon.base;

import com.meltavex.mini.utils.FileUtils;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// 类用于根据apk的文件目录,创建DexClassLoader
public class ApkLoader {

    private static String dexDirName = "dex";
    private static String libDirName = "lib";

    private final String apkPath;
    private final String dexDir;
    private final String libDir;
    private final ClassLoader parentLoader;

    private DexClassLoader dexClassLoader = null;

    public ApkLoader(String apkPath, String plugindir, ClassLoader parentLoader) {
        this.apkPath = apkPath;
        // For example, plugindir "/data/p" gives "/data/p/dex" and "/data/p/lib".
        this.dexDir = plugindir + File.separatorChar + dexDirName;
        this.libDir = plugindir + File.separatorChar + libDirName;
        this.parentLoader = parentLoader;
    }

    public final String getApkPath() {
        return apkPath;
    }

    /** 
     * 从 apk package 中获得 dex  
     */
    public final DexClassLoader getDexClassLoader() throws IOException {
        // 创建 dex 和 lib 目录，并解压 apk 中 lib/ 下的文件
        if (dexClassLoader == null) {
            // Both folders must exist before files are extracted into libDir and before
            // DexClassLoader writes its optimized output into dexDir.
            FileUtils.makeDirs(dexDir);
            FileUtils.makeDirs(libDir);

            ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(new File(apkPath))));
            try {
                ZipEntry entry = null;
                while ((entry = in.getNextEntry()) != null) {
                    // All ABI subfolders under lib/ end up in one flat folder. If two entries
                    // share a file name, the later one overwrites the earlier.
                    if (entry.getName().startsWith("lib/")) {
                        extractEntry(in, entry, libDir);
                    }
                }
            } finally {
                in.close();
            }
            // Set only after extraction has finished. If an IOException is thrown first, the field
            // stays null and the next call tries again from the start.
            dexClassLoader = new DexClassLoader(apkPath, dexDir, libDir, parentLoader);
        }
        return dexClassLoader;
    }

    private static void extractEntry(ZipInputStream in, ZipEntry entry, String destDir) throws IOException {
        String entryName = entry.getName();
        // Drops the folder part of the entry name, so "lib/armeabi/libfoo.so" becomes "libfoo.so".
        entryName = entryName.substring(entryName.lastIndexOf("/") + 1);
        File about = new File(destDir, entryName);
        about.createNewFile();
        final BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(about));
        boolean done = false;
        try {
            byte[] data = new byte[2048];
            int count;
            // ZipInputStream.read returns data from the current entry only and signals the end of
            // that entry, so this loop copies exactly one entry.
            while ((count = in.read(data)) > 0) {
                fos.write(data, 0, count);
            }
            fos.flush();
            // Set only after a full copy and flush. If writing or closing fails, the finally block
            // deletes the partial file.
            done = true;
        } finally {
            try {
                fos.close();
            } finally {
                if (!done) {
                    about.delete();
                }
            }
        }
    }

    /**
     * Runs the same lib/ extraction as getDexClassLoader, but creates no folders and no class
     * loader, so libDir must already exist.
     */
    private void extractLibs() throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(new File(apkPath))));
        try {
            ZipEntry entry = null;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.getName().startsWith("lib/")) {
                    extractEntry(in, entry, libDir);
                }
            }
        } finally {
            in.close();
        }
    }
}
