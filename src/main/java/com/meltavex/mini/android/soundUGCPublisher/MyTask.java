/*
 * Base for queued work. The timer thread attaches itself as worker, then calls execute, then
 * reset, and finally cleanup. cancel marks the task and interrupts the attached worker thread, if
 * there is one.
 */
package com.meltavex.mini.android.soundUGCPublisher;

/** 自定义定时器任务
 *  
 */
abstract class MyTask {

    public abstract void prepare();

    public abstract void execute();

    public abstract void cleanup();

    /**
     * The timer thread reads this to remove cancelled tasks from the queue without running them.
     */
    protected boolean isCancel;
    /** 任务计划执行的时间 */
    private long scheduledTime;
    private Thread worker;

    public MyTask() {
    }

    final void setWorker(Thread worker) {
        this.worker = worker;
    }

    public void cancel() {
        if (isCancel) {
            return;
        }
        this.isCancel = true;
        if (worker == null) {
            return;
        }
        worker.interrupt();
    }

    /**
     * Clears the worker, the cancel flag and the scheduled time, so the same task object can be
     * queued again.
     */
    public void reset() {
        worker = null;
        isCancel = false;
        scheduledTime = 0L;
    }

    final long getScheduledTime() {
        return scheduledTime;
    }

    final void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }
}
