/*
 * Runs ParentTimer tasks on one daemon worker thread. The thread is started on the first schedule
 * and replaced whenever the previous one has ended or is flagged stopped.
 */
package com.meltavex.mini.android.soundUGCPublisher;

public class SingleTaskTimer extends ParentTimer {
    private ParentTimer$timerThread timerThread;

    @Override
    public final void scheduleTask(MyTask task, int delay) {
        super.scheduleTask(task, delay);
        // An old thread that is flagged stopped but still alive is flagged again and dropped
        // before its replacement starts.
        if (timerThread == null || !timerThread.isAlive() || timerThread.stopped) {
            if (timerThread != null) {
                this.timerThread.stopped = true;
                timerThread = null;
            }
            timerThread = new ParentTimer$timerThread(this);
            timerThread.setDaemon(true);
            timerThread.start();
        }
        addTask(task);
    }

    @Override
    public final void close() {
        // Under lock, setting stopped and calling notifyAll wakes any thread waiting on lock so it
        // sees the flag.
        synchronized (lock) {
            super.close();
            if (timerThread == null) {
                return;
            }
            timerThread.stopped = true;
            lock.notifyAll();
        }
    }
}
