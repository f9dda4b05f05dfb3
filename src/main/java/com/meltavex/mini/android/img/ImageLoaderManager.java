/*
 * Creates one ImageLoaderImpl, backed by a SoftBitmapCache, when the class is loaded, and hands
 * out that same loader from every accessor. The loader's paused state is therefore shared by all
 * callers.
 */
package com.meltavex.mini.android.img;

import android.content.Context;

/**
 * The global manager of {@link ImageLoader}.
 */
public class ImageLoaderManager {
    private static int CLOSED = 3;
    private static int IDLE = 1;
    private static int SCROLLING = 2;

    private static final ImageLoader defaultLoader;

    static {
        defaultLoader = createImageLoader();
    }

    private static ImageLoaderImpl createImageLoader() {
        return new ImageLoaderImpl(new SoftBitmapCache());
    }

    private static <T> ImageLoader getLoader() {
        return defaultLoader;
    }

    private static ImageLoader getDefaultLoader() {
        return defaultLoader;
    }

    /**
     * Passing false pauses the shared loader and passing true resumes it, which affects every user
     * at once.
     */
    public static void setEnabled(boolean enable) {
        if (defaultLoader != null) {
            defaultLoader.setPaused(!enable);
        }
    }

    /**
     * Returns the shared loader no matter which type or context is passed.
     */
    public static ImageLoader get(int type, Context context) {
        return defaultLoader;
    }
}
