package com.meltavex.mini.android.log;

import com.meltavex.mini.android.base.RenrenApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's logcat output into a file while a live or video-chat session runs, so that it
 * can be sent with a problem report. start begins a new file named after the session; stop ends
 * it; cleanCache removes every collected file.
 */
public enum LogcatCollector {
    INSTANCE;

    private static final String DIR_NAME = "logcat";

    private Process process;
    private Thread copyThread;

    private static File getDir() {
        File base = RenrenApplication.getContext().getExternalCacheDir();
        if (base == null) {
            base = RenrenApplication.getContext().getCacheDir();
        }
        return new File(base, DIR_NAME);
    }

    /**
     * Ends a collection still running, then collects into "<name>_<time>.log".
     */
    public synchronized void start(String name) {
        stop();
        File dir = getDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        final File file = new File(dir, name + "_" + System.currentTimeMillis() + ".log");
        try {
            process = Runtime.getRuntime().exec(new String[] {
                    "logcat", "-v", "time", "--pid=" + android.os.Process.myPid() });
        } catch (Exception e) {
            e.printStackTrace();
            process = null;
            return;
        }
        final InputStream in = process.getInputStream();
        copyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // The stream closes when stop destroys the process.
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, "LogcatCollector");
        copyThread.start();
    }

    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        copyThread = null;
    }

    public static void cleanCache() {
        File[] files = getDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
