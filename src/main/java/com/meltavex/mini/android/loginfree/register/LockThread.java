package com.meltavex.mini.android.loginfree.register;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs runTask on its own thread; getResult blocks until the task has run
public abstract class LockThread implements Runnable {
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private Object result;
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final Object lock = new Object();

    public abstract Object runTask(Object obj);

    /**
     * Returns at once when the task has finished; otherwise it waits on the lock, at most j ms
     * when j is positive. An interrupt returns the current result.
     */
    public final Object waitForResult(long j) {
        synchronized (this.lock) {
            if (this.finished.get()) {
                return this.result;
            }
            try {
                if (j > 0L) {
                    this.lock.wait(j);
                } else {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
            }
        }
        this.running.set(false);
        return this.result;
    }

    public final Object getResult() {
        return waitForResult(-1L);
    }

    public final boolean isDone() {
        return this.finished.get();
    }

    /** Whether the task has been started (it may still be running). */
    public final boolean isStarted() {
        return this.running.get() || this.finished.get();
    }

    @Override // java.lang.Runnable
    public void run() {
        // A thread already waiting in waitForResult is woken here, before runTask starts, so it
        // returns whatever result holds at that moment.
        this.finished.set(false);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
        this.running.set(true);
        // The lock is passed into the task as its argument.
        this.result = runTask(this.lock);
        synchronized (this.lock) {
            // result is written before this notify, so the woken thread sees it. All waiting
            // threads are woken.
            this.finished.set(true);
            this.lock.notifyAll();
        }
    }

    /**
     * Each call starts a new thread running this same instance.
     */
    final void start() {
        new Thread(this).start();
    }
}
