/*
 * A single enum instance wraps one LikeThread and a map of held tasks keyed by int id. Until init
 * has run, the thread-based calls return without doing anything. put only stores a task, and
 * postAllInstant later sends every stored task right away and empties the map. Methods that touch
 * the thread synchronize on the enum constant; map-only methods rely on the ConcurrentHashMap.
 */
package com.meltavex.mini.android.like;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum LikeExecutor {
    SINGLETON;

    public static final String TAG = "LikeExecutor";
    private LikeThread mLikeThread;
    private Map<Integer, Runnable> mTaskMap = new ConcurrentHashMap<>();

    /**
     * Always cancels the id on the thread; z = true keeps the held task, so postAllInstant can
     * still send it later.
     */
    public final synchronized void cancel(int i, boolean z) {
        if (this.mLikeThread == null) {
            return;
        }
        this.mLikeThread.cancel(i);
        if (!z) {
            this.mTaskMap.remove(Integer.valueOf(i));
        }
    }

    public final void clear() {
        this.mTaskMap.clear();
    }

    /**
     * Quits the thread but leaves mLikeThread set; init replaces it with a new thread.
     */
    public final synchronized void destroy() {
        if (this.mLikeThread == null) {
            return;
        }
        this.mLikeThread.quit();
    }

    /**
     * Drops all held tasks before starting a new thread.
     */
    public final synchronized void init() {
        this.mTaskMap.clear();
        this.mLikeThread = new LikeThread();
        this.mLikeThread.start();
    }

    public final Runnable remove(int i) {
        return this.mTaskMap.remove(Integer.valueOf(i));
    }

    public final synchronized void post(int i, Runnable runnable) {
        postDelay(i, runnable, 0L);
    }

    public final synchronized void postAllInstant() {
        if (this.mLikeThread == null) {
            return;
        }
        new StringBuilder("before post mTaskMap.size:").append(this.mTaskMap.size());
        Iterator<Map.Entry<Integer, Runnable>> it = this.mTaskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Runnable> next = it.next();
            new StringBuilder("cancel ").append(next.getKey());
            this.mLikeThread.cancel(next.getKey().intValue());
            new StringBuilder("post ").append(next.getKey());
            // Cancelling first leaves at most one scheduled task per id.
            this.mLikeThread.post(next.getKey().intValue(), next.getValue());
            // Removes through the iterator, so the map is empty once the loop ends.
            it.remove();
        }
        new StringBuilder("after post mTaskMap.size:").append(this.mTaskMap.size());
    }

    public final synchronized void postDelay(int i, Runnable runnable, long j) {
        if (this.mLikeThread == null) {
            return;
        }
        this.mLikeThread.sendDelayed(i, runnable, j);
    }

    /**
     * Cancel then post, so the new task replaces any pending one with the same id.
     */
    public final synchronized void postInstant(int i, Runnable runnable) {
        if (this.mLikeThread != null) {
            this.mLikeThread.cancel(i);
            this.mLikeThread.post(i, runnable);
        }
    }

    /**
     * Stores without scheduling and replaces any task already held for the id.
     */
    public final void put(int i, Runnable runnable) {
        this.mTaskMap.put(Integer.valueOf(i), runnable);
    }
}
