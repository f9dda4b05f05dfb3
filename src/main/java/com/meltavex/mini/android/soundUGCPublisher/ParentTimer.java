/*
 * Shared task list and lock for a timer thread. addTask moves a task to the end of tasks and wakes
 * any waiters. scheduleTask resets a task and stamps a run time of now plus delay, and submit
 * schedules a task with no delay. isEmpty and size treat a null list as empty.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import java.util.ArrayList;

abstract class ParentTimer {

    /** 用于等待和唤醒的锁对象 */
    protected byte[] lock = new byte[0];
    /**
     * Changed only inside synchronized (lock): the timer thread removes tasks from it and addTask
     * appends to it.
     */
    ArrayList<MyTask> tasks = new ArrayList<MyTask>();
    private boolean paused;

    public ParentTimer() {
    }

    /** 为 true 时从队首取任务, 否则从队尾取 */
    static boolean isPaused(ParentTimer timer) {
        return false;
    }

    protected final void addTask(MyTask task) {
        synchronized (lock) {
            // A task that is already queued is moved to the end instead of being added twice; with
            // the newest-first pick, it then runs next.
            if (tasks.contains(task)) {
                tasks.remove(task);
            }
            tasks.add(task);
            lock.notifyAll();
        }
    }

    protected void scheduleTask(MyTask task, int delay) {
        if (task == null) {
            return;
        }
        if (lock == null) {
            lock = new byte[0];
        }
        if (tasks == null) {
            tasks = new ArrayList<MyTask>();
        }

        task.reset();

        // A delay of 0 or less leaves scheduledTime at the 0 set by reset, which the timer thread
        // runs without waiting; a delay of 2000 sets now + 2000.
        if (delay > 0) {
            long timeout = System.currentTimeMillis() + delay;
            task.setScheduledTime(timeout);
        }

    }

    public void submit(MyTask task) {
        scheduleTask(task, 0);
    }

    public void close() {
    }

    public boolean isEmpty() {
        if (tasks == null) {
            return true;
        }
        return tasks.isEmpty();
    }

    public int size() {
        if (tasks == null) {
            return 0;
        }
        return tasks.size();
    }
}
