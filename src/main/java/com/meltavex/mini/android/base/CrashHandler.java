/*
 * Catches uncaught exceptions process-wide: init remembers the context and installs the singleton
 * as the default handler, and on a crash uncaughtException tells DownloadManager, writes the
 * throwable to the crash log through Methods with that context, waits one second and kills the
 * process.
 */
package com.meltavex.mini.android.base;

import android.content.Context;
import android.os.Process;

import com.meltavex.mini.android.downloadWithNotify.DownloadManager;
import com.meltavex.mini.android.utils.Methods;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context mContext;

    private boolean handleException(Throwable th) {
        // A null throwable skips logging and the kill, leaving System.exit(16) in
        // uncaughtException to end the process.
        if (th == null) {
            return true;
        }
        th.printStackTrace();
        Methods.saveCrashLog(this.mContext, th);
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
        return true;
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Must run before any crash is handled, since handleException passes mContext to the log
     * writer.
     */
    public final void init(Context context) {
        this.mContext = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        DownloadManager.getInstance().onCrash();
        handleException(th);
        System.exit(16);
    }
}
