/*
 * Lazily created singleton giving access to the module's application context and one shared
 * Handler.
 */
package com.meltavex.mini.android.video.utils;

import android.content.Context;
import android.os.Handler;

import com.meltavex.mini.android.shortvideo.ModInterface;

public class ShortVideoUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static ShortVideoUtils instance;

    private Handler mHandler;


    public static ShortVideoUtils getInstance() {
        if (instance == null) {
            synchronized (ShortVideoUtils.class) {
                if (instance == null) {
                    instance = new ShortVideoUtils();
                }
            }

        }
        return instance;
    }

    public static Context getApplicationContext() {
        return ModInterface.Loader.appContext;
    }

    /**
     * The no-argument Handler binds to the Looper of the first calling thread and is reused for
     * all later callers.
     */
    public final Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        return mHandler;
    }
}
