package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

import java.io.File;

/**
 * The files of private (doodle) images: where they are written before upload, and their removal
 * once the server has them.
 */
public class FileUtil {
    private static final String DOODLE_DIR = "doodle/.nomedia";
    private static FileUtil instance;

    private FileUtil() {
    }

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /** The folder the doodles are saved in; null when there is no files folder. */
    public final File getDoodleDir() {
        String path = Methods.getFilesSubDir(DOODLE_DIR);
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
