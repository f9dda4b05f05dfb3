package com.meltavex.xma.android;

import com.meltavex.xma.android.task.SyncFriendListTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs sync tasks one after another on a background thread.
 */
public final class XMASyncCenter {
    private static XMASyncCenter instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private XMASyncCenter() {
    }

    public static synchronized XMASyncCenter getInstance() {
        if (instance == null) {
            instance = new XMASyncCenter();
        }
        return instance;
    }

    /**
     * Queues the task; its result reaches its handler with the given what code.
     */
    public void addTask(SyncFriendListTask task, int what) {
        task.setWhat(what);
        executor.execute(task);
    }
}
