package com.meltavex.mini.android.cache.file;

import com.meltavex.mini.utils.Md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

/**
 * Files cached under a key (a URL) in one folder. A download is written to a temporary file
 * first (newKey / newTempFileName, openOutputStream) and enters the cache only when complete
 * (commit / moveToCache), so a broken download is never read as cached.
 */
public class FileCacheProvider {
    private static final String TEMP_DIR = "tmp";

    private final File dir;
    private final File tempDir;
    private final long maxSize;

    public FileCacheProvider(File dir, long maxSize) {
        this.dir = dir;
        this.tempDir = new File(dir, TEMP_DIR);
        this.maxSize = maxSize;
        this.tempDir.mkdirs();
    }

    private File cachedFile(String key) {
        return new File(this.dir, Md5.md5Hex(key));
    }

    private File tempFile(String tempKey) {
        return new File(this.tempDir, tempKey);
    }

    /**
     * A fresh name for a temporary file.
     */
    public final String newKey() {
        return UUID.randomUUID().toString();
    }

    public final String newTempFileName() {
        return newKey();
    }

    public final String getTempFilePath(String tempKey) {
        return tempFile(tempKey).getAbsolutePath();
    }

    /**
     * Null when the temporary file cannot be created.
     */
    public final OutputStream openOutputStream(String tempKey) {
        try {
            this.tempDir.mkdirs();
            return new FileOutputStream(tempFile(tempKey));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void deleteFile(String tempKey) {
        tempFile(tempKey).delete();
    }

    /**
     * The finished temporary file becomes the cached file of key.
     */
    public final boolean moveToCache(String tempKey, String key) {
        File target = cachedFile(key);
        target.delete();
        return tempFile(tempKey).renameTo(target);
    }

    public final void commit(String tempKey, String key) {
        moveToCache(tempKey, key);
    }

    /**
     * Removes the cached file of key, or the temporary file of that name.
     */
    public final void remove(String key) {
        cachedFile(key).delete();
        tempFile(key).delete();
    }

    public final boolean isCached(String key) {
        return cachedFile(key).isFile();
    }

    public final boolean contains(String key) {
        return isCached(key);
    }

    public final String getCachedFilePath(String key) {
        return cachedFile(key).getAbsolutePath();
    }

    /**
     * Null when key is not cached.
     */
    public final InputStream openInputStream(String key) {
        try {
            return new FileInputStream(cachedFile(key));
        } catch (Exception e) {
            return null;
        }
    }

    public final long getLength(String key) {
        return cachedFile(key).length();
    }

    /**
     * Drops the temporary files and then the least recently written cached files until the
     * folder is within its size.
     */
    public final synchronized void gc() {
        deleteAll(this.tempDir.listFiles());
        File[] files = this.dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            if (file.isFile()) {
                total += file.length();
            }
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= this.maxSize) {
                break;
            }
            if (file.isFile()) {
                total -= file.length();
                file.delete();
            }
        }
    }

    public final synchronized void clearAll() {
        deleteAll(this.tempDir.listFiles());
        deleteAll(this.dir.listFiles());
    }

    private static void deleteAll(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
