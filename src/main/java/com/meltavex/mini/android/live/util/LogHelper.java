/*
 * Buffers time-stamped log lines in memory and appends them in batches to comment.txt in the
 * renren_log folder through a single-thread executor. logForFile queues a line under the
 * LogHelper.class lock, then flush hands the whole buffer to a LogHelper$1 task once it holds 20
 * lines, or at once when doLast forces it. Each enum constant keeps its own buffer and executor,
 * while all three lock on the same class object.
 */
package com.meltavex.mini.android.live.util;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Live日志助手
 */
public enum LogHelper {


    INSTANCE, BUG10490FIX, GIFTSENDINSTANCE;

    String logFilePath = Methods.getFolderPath("renren_log") + "/comment.txt";
    private boolean writing;
    private ArrayList<String> pendingLines;
    private ExecutorService writeExecutor;

    LogHelper() {
        DebugManager.getInstance();
        writing = false;
        pendingLines = new ArrayList<String>();
        writeExecutor = Executors.newSingleThreadExecutor();
    }

    public final void release() {
    }

    /** Queues one time-stamped line for the log file; lines go out in batches (see flush). */
    public final void logForFile(String message) {
        synchronized (LogHelper.class) {
            // name() prefixes each line with the writing constant, e.g. GIFTSENDINSTANCE.
            pendingLines.add(System.currentTimeMillis() + " " + name() + " " + message + "\n");
        }
        flush(false);
    }

    public final void logForRetryLogic(String message) {
        logForFile("retry: " + message);
    }

    /** Writes out whatever is still queued. */
    public final void doLast() {
        flush(true);
    }

    private void writeLines(ArrayList<String> lines) {
        if (!writeExecutor.isShutdown()) {
            writeExecutor.execute(new LogHelper$1(this, lines));
        }
    }

    private void logComment(LiveCommentData liveCommentData, long ts) {
    }

    private void logCommentDetail(LiveCommentData liveCommentData, long ts) {
    }

    private void flush(boolean isFinish) {
        synchronized (LogHelper.class) {
            if (isFinish || pendingLines.size() >= 20) {
                // Swapping in a new list hands the old one to the task while callers keep queuing;
                // the 20th queued line sends a batch of 20.
                ArrayList<String> lines = pendingLines;
                pendingLines = new ArrayList<String>();
                if (!writeExecutor.isShutdown()) {
                    writeExecutor.execute(new LogHelper$1(this, lines));
                }
            }
        }
    }
}
