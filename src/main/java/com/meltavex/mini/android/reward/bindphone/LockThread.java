/*
 * Runs compute() on whichever thread calls run(), keeps its return value, and uses one private
 * monitor to wake waiters when the run begins and again when the computation ends. Two atomic
 * flags record whether it has started and finished. awaitResult returns the stored value at once
 * if the run has finished, and otherwise blocks on the same monitor until notified.
 */
package com.meltavex.mini.android.reward.bindphone;

import java.util.concurrent.atomic.AtomicBoolean;

/** 
 * LockThread can return computed result from computatation in compute()
 */
public abstract class LockThread<T> implements Runnable {

    private final AtomicBoolean finished = new AtomicBoolean(false);

    private final AtomicBoolean started=new AtomicBoolean(false);

    /**
     * The lock passed in is the same monitor that run() notifies, so an implementation can also
     * wait or notify on it.
     */
    public abstract T compute(Object lock);

    private T result;

    private final Object lock=new Object();

    @Override
    public void run() {

        // The flag is cleared before anything else, so a repeated run() reports unfinished until
        // its own compute returns.
        finished.set(false);
        // thread start
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
        started.set(true);

        // do compute
        result = compute(lock);
        // notify compute finish
        synchronized (this.lock) {
            this.lock.notify();
        }
        finished.set(true);

    }

    private boolean isStarted() {

        return started.get();
    }

    /**
     * The timeout argument is not read, so the wait has no time limit; an interrupt ends the wait
     * without a message and returns whatever result holds at that point.
     */
    private T awaitResult(long timeout) {

        if (finished.get()) {
            return result;
        }

        synchronized (this.lock) {
            try {
                this.lock.wait();
            } catch (InterruptedException e) {
            }
        }
        started.set(false);

        return result;
    }

    private T getResult() {

        return awaitResult(-1);
    }

    private boolean isFinish() {

        return finished.get();

    }

    private void start() {

        new Thread(this).start();
    }

}
