package com.meltavex.mini.android.cache.file.factory;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.cache.file.FileCacheProvider;

import java.io.File;

/**
 * The one cache of downloaded audio (voice messages, music), in the app's cache folder.
 */
public class AudioCacheFactory {
    private static final String DIR_NAME = "audio";
    private static final long MAX_SIZE = 50L * 1024 * 1024;

    private static FileCacheProvider provider;

    public static synchronized FileCacheProvider getInstance(Context context) {
        if (provider == null) {
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            provider = new FileCacheProvider(new File(base, DIR_NAME), MAX_SIZE);
        }
        return provider;
    }

    public static FileCacheProvider getInstance() {
        return getInstance(RenrenApplication.getContext());
    }

    public static FileCacheProvider createProvider(Context context) {
        return getInstance(context);
    }
}
