package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.base.RenrenApplication;

import java.io.File;
import java.util.HashSet;

/**
 * Loads a native library by its file name (e.g. "libgif.so") from the app's native library
 * folder, for when System.loadLibrary fails; remembers what it loaded.
 */
public class JniUtil {
    private static final HashSet<String> loaded = new HashSet<String>();

    public static synchronized boolean isLibraryLoaded(String fileName) {
        return loaded.contains(fileName);
    }

    /**
     * Throws UnsatisfiedLinkError, as System.load does, when the library cannot be loaded.
     */
    public static synchronized void loadLibrary(String fileName) {
        if (loaded.contains(fileName)) {
            return;
        }
        String dir = RenrenApplication.getContext().getApplicationInfo().nativeLibraryDir;
        System.load(new File(dir, fileName).getAbsolutePath());
        loaded.add(fileName);
    }
}
