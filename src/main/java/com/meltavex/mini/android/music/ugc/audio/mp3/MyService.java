/*
 * Runs one stoppable task at a time on a single-thread executor and keeps its Future.
 * stopService() first calls the task's stop() and then cancel(true), which interrupts the worker
 * thread. onDestory() also shuts the executor down, and execute() creates a new one when needed.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MyService {
    public final void execute(MyService$ServiceTask task) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.serviceTask = task;
        // With one thread, a task still running delays this one until it returns.
        this.future = this.executor.submit(this.serviceTask);
    }

    public final void onDestory() {
        stopService();
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
    }

    public final void stopService() {
        if (this.future != null || this.serviceTask != null) {
            if (this.serviceTask != null) {
                this.serviceTask.stop();
                this.serviceTask = null;
            }
            if (this.future != null) {
                this.future.cancel(true);
                this.future = null;
            }
        }
    }

    private String TAG;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future future;
    private MyService$ServiceTask serviceTask;
}
