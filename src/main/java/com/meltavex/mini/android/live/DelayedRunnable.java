/*
 * Waits three seconds on a pool thread, then posts the wrapped task to the fragment's UI thread.
 * It skips the task if the fragment is already released or its room closed when run starts, and
 * checks only then.
 */
package com.meltavex.mini.android.live;

class DelayedRunnable implements Runnable {

    private LiveRoomFragment fragment;
    private Runnable task;

    DelayedRunnable(LiveRoomFragment fragment, Runnable task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        if (fragment.released || fragment.roomClosed) {
            return;
        }
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        fragment.runOnUiThread(task);
    }

}
