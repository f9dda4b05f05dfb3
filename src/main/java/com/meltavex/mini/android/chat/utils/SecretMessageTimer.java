/*
 * Process-wide countdown service for secret messages, keyed by string. One worker thread, started
 * in the constructor, waits while the map is empty. Once add() wakes it, the worker calls loop()
 * about once a second. Each loop reports every entry's remaining count to its listener and then
 * decrements it. Entries that have reached zero get a final report of 0, are queued in
 * pendingRemoval, and are dropped from the map after iteration ends. add() and loop() synchronize
 * on this instance, the same monitor that run() waits on.
 */
package com.meltavex.mini.android.chat.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SecretMessageTimer implements Runnable {
    private static final String TAG = "SecretMessageTimer";
    private static SecretMessageTimer instance;
    /**
     * Maps each message key to its countdown. Entries leave the map only through loop(), after
     * they have reported 0.
     */
    private HashMap<String, SecretMessageTimer$Secret> secrets = new HashMap<>();
    /**
     * Keys gathered during iteration and removed afterwards, so the map is not changed while its
     * key iterator is in use.
     */
    private ArrayList<String> pendingRemoval = new ArrayList<>();
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private Lock writeLock = this.readWriteLock.writeLock();
    private Thread thread = new Thread(this);
    /**
     * Tells add() whether the worker may be waiting. run() sets it false just before waiting and
     * true while it ticks.
     */
    private boolean running = false;

    /**
     * Creates the singleton on first call, and that first construction also starts the worker
     * thread.
     */
    public static synchronized SecretMessageTimer getInstance() {
        SecretMessageTimer secretMessageTimer;
        synchronized (SecretMessageTimer.class) {
            if (instance == null) {
                instance = new SecretMessageTimer();
            }
            secretMessageTimer = instance;
        }
        return secretMessageTimer;
    }

    /**
     * Starts the worker right away. With no entries yet, run() goes straight into wait().
     */
    public SecretMessageTimer() {
        this.thread.start();
    }

    private synchronized void loop() {
        Iterator<String> it = this.secrets.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next != null) {
                SecretMessageTimer$Secret secret = this.secrets.get(next);
                if (secret != null && secret.listener != null) {
                    new StringBuilder("looping ").append(next).append(" time ").append(secret.time);
                    // Example: an entry added with time 3 reports 3, 2 and 1 on successive ticks.
                    // On the fourth tick it reports 0 and is queued for removal.
                    if (secret.time <= 0) {
                        this.pendingRemoval.add(next);
                        secret.listener.onTimeUpdate(0, next);
                    } else {
                        secret.listener.onTimeUpdate(secret.time, next);
                    }
                    secret.time--;
                }
            }
        }
        // Runs after iteration has finished. Each queued key is taken off the queue and removed
        // from the map until the queue is empty.
        this.writeLock.lock();
        try {
            while (!this.pendingRemoval.isEmpty()) {
                new StringBuilder("remove ").append(this.pendingRemoval.get(0));
                this.secrets.remove(this.pendingRemoval.remove(0));
            }
        } catch (Exception e) {
            new StringBuilder("Error : ").append(e);
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Re-adding an existing key only replaces its listener and keeps the current count instead of
     * resetting it to i. A new key starts counting from i.
     */
    public final synchronized void add(String str, int i, SecretMessageTimer$TimeUpdateListener timeUpdateListener) {
        new StringBuilder("add ").append(str).append(" time ").append(i).append(" l ").append(timeUpdateListener);
        if (contains(str)) {
            this.secrets.get(str).listener = timeUpdateListener;
        } else {
            this.secrets.put(str, new SecretMessageTimer$Secret(this, i, timeUpdateListener));
        }
        // If the worker is flagged idle, notifyAll wakes it from wait(). add already holds this
        // monitor, so the nested block simply re-enters it.
        if (!this.running) {
            this.running = true;
            synchronized (this) {
                notifyAll();
            }
        }
    }

    public final boolean contains(String str) {
        return this.secrets.containsKey(str);
    }

    /**
     * Returns -1 for a key that was never added or has already been removed; otherwise returns the
     * remaining count.
     */
    public final int getTime(String str) {
        if (this.secrets == null || this.secrets.get(str) == null) {
            return -1;
        }
        return this.secrets.get(str).time;
    }

    @Override // java.lang.Runnable
    public void run() {
        new StringBuilder("run ").append(this.secrets.size());
        while (true) {
            // The size is checked again inside the monitor so that a concurrent add() is not
            // missed. add() needs the same lock, so it either runs before the second check or
            // waits until wait() releases the lock, and then its notifyAll wakes the worker.
            if (this.secrets.size() == 0) {
                synchronized (this) {
                    this.running = false;
                    try {
                        if (this.secrets.size() == 0) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                this.running = true;
                loop();
                try {
                    // An interrupt during the one-second sleep ends the worker thread for good. An
                    // interrupt during wait() is only printed, and the loop continues.
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
    }
}
