package com.meltavex.mini.android.loginB.contact;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs compute() once per run(), storing the value for awaitResult to hand back after the notify.
 */
public abstract class LockThread<T> implements Runnable
{
    private T value;
    private final AtomicBoolean finished;
    private final AtomicBoolean running;
    private final Object lock;
    
    public LockThread() {
        this.finished = new AtomicBoolean(false);
        this.running = new AtomicBoolean(false);
        this.lock = new Object();
    }
    
    public abstract T compute(final Object lock);
    
    // The timeout is not applied; waits until notified.
    private T awaitResult(final long timeout) {
        if (this.finished.get()) {
            return this.value;
        }
        synchronized (this.lock) {
            try {
                this.lock.wait();
            }
            catch (InterruptedException ex) {}
        }
        this.running.set(false);
        return this.value;
    }
    
    private T getResult() {
        return this.awaitResult(-1L);
    }
    
    public final boolean isRunning() {
        return this.running.get();
    }
    
    private boolean isFinish() {
        return this.finished.get();
    }
    
    @Override
    public void run() {
        this.finished.set(false);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
        this.running.set(true);
        // The lock is passed to compute(). The subclasses shown ignore it.
        this.value = this.compute(this.lock);
        synchronized (this.lock) {
            // notify wakes only one thread waiting on the lock.
            this.lock.notify();
        }
        this.finished.set(true);
        this.running.set(false);
    }
    
    /**
     * Each call starts a new thread. running is set inside run(), so isRunning() can still be
     * false right after this returns.
     */
    public final void start() {
        new Thread(this).start();
    }
}
