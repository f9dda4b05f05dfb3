/*
 * Runs a task after a delay by first sleeping whatever thread calls run. The task then runs in
 * place, or is posted to the Handler when one was given. A null task is skipped. Any exception,
 * including an interrupted sleep, is logged and the task does not run.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.os.Handler;
import android.util.Log;

/**
 * 实现一个延迟执行的Runnable
 */
class DelayedRunnable implements Runnable {

    private PlayerAction player;
    private long delayMillis;
    private Runnable task;
    private Handler handler;

    DelayedRunnable(PlayerAction player, long delayMillis,
                    Handler handler, Runnable task) {
        this.delayMillis = delayMillis;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            if (handler == null) {
                if (task == null) {
                    return;
                }
                task.run();
            } else {
                if (task == null) {
                    return;
                }
                handler.post(task);
            }
        } catch (Exception e) {
            Log.e(ShortVideoPlayerForMerge.TAG, "runLater error", e);
        }
    }
}
