/*
 * Schedules work. runWithDelay runs a task now or on a new thread after a sleep, runLater chains
 * two such threads to reach a handler, and postViewUpdate posts a widget change straight to a
 * handler.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.content.Context;
import android.os.Handler;

public class ThreadUtils {
    private static final String TAG = "ThreadUtils";
    /**
     * A delay equal to this value, -1 by default, runs the task synchronously on the caller and
     * returns null. Because it is public and mutable, changing it changes which delay means
     * immediate.
     */
    public static long immediateDelay = -1;

    private static void showToast(final Handler handle, final Context context, final CharSequence text, final int duration) {
        Runnable r = new ThreadUtils$4(context, text, duration);
        runWithDelay(r, 0, handle);
    }

    public static void postViewUpdate(Handler handler, Object view, Object value) {

        Runnable r = new ThreadUtils$3(view, value);
        handler.post(r);

    }

    // waits on a background thread, then hands the task to the handler
    public static void runLater(final Runnable task, final long delayMillis, final Handler handler) {
        Runnable r = new ThreadUtils$1(task, handler);

        ThreadUtils.runWithDelay(r, delayMillis, null);
    }

    public static Thread runWithDelay(Runnable task, long delayMillis, Handler handler) {
        if (delayMillis == immediateDelay) {
            task.run();
            return null;
        }

        Runnable r = new ThreadUtils$2(delayMillis, handler, task);

        Thread delayThread = new Thread(r);
        delayThread.start();
        return delayThread;
    }

}
