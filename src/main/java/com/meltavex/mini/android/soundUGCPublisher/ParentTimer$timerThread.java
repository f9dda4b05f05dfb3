/*
 * Worker loop for a ParentTimer. Under the timer's lock it picks a task, removes cancelled ones,
 * waits until the task's scheduled time, then removes the task from the list. Outside the lock it
 * runs execute, reset and cleanup, so other threads can add tasks in the meantime. The thread
 * stops itself after two empty checks in a row.
 */
package com.meltavex.mini.android.soundUGCPublisher;

public class ParentTimer$timerThread extends Thread {
    private ParentTimer timer;
    private boolean waiting;
    boolean stopped;

    public ParentTimer$timerThread(ParentTimer timer) {
        super("timerThread");
        this.timer = timer;
    }

    @Override
    public void run() {
        while (!stopped) {
            MyTask task = null;
            synchronized (timer.lock) {

                // The first empty check sets waiting and waits up to 10 s, or until addTask calls
                // notifyAll; if the list is still empty on the next pass, the thread stops. For
                // example, empty at t=0 and no task by t=10 s means the thread exits.
                if (timer.isEmpty()) {
                    // 连续两次空闲等待后结束线程
                    if (waiting) {
                        stopped = true;
                        return;
                    }
                    try {
                        waiting = true;
                        timer.lock.wait(10 * 1000);
                    } catch (Exception e) {
                    }
                    continue;
                }

                waiting = false;
                // isPaused returns false, so position is size() - 1 and the newest task runs
                // first.
                int position = ParentTimer.isPaused(timer) ? 0
                        : timer.size() - 1;
                task = timer.tasks.get(position);
                if (task.isCancel) {
                    timer.tasks.remove(position);
                    continue;
                }

                long interval = 0;
                // A scheduledTime of 0 means run now. Otherwise the remaining delay is computed: a
                // task scheduled at now + 3000 gives an interval of 3000, and the loop waits up to
                // 3 s and then picks again.
                if (task.getScheduledTime() > 0) {
                    interval = task.getScheduledTime()
                            - System.currentTimeMillis();
                }
                if (interval <= 0) {
                    timer.tasks.remove(position);
                } else {
                    try {
                        timer.lock.wait(interval);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
            }

            // Runs outside the lock. The worker is set first so that MyTask.cancel can interrupt
            // this thread.
            try {
                task.setWorker(this);
                task.execute();
                task.reset();
            } catch (Exception e) {
                new Exception("李明的线程网络数据解析异常").printStackTrace();
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                new Exception("李明的线程网络数据解析异常").printStackTrace();
                e.printStackTrace();
            }finally{
                // cleanup runs even when execute throws, so the task's resources are released
                // before the next pick.
                task.cleanup();
            }
        }
    }
}
