/*
 * One-shot thread started by setupGallery. After 1.5 s it marks the fragment's AutoScrollTask
 * ready, wakes it if it is waiting, and then sets delayFinished.
 */
package com.meltavex.mini.android.ui.emotion.common;

class DelayThread extends Thread {
    private BigEmotionStoreFragment fragment;

    DelayThread(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Locks the same object the task waits on, because calling notifyAll without holding that
        // monitor throws IllegalMonitorStateException.
        synchronized (this.fragment.imageTimerTask) {
            if (!this.fragment.delayFinished) {
                this.fragment.imageTimerTask.ready = true;
                this.fragment.imageTimerTask.notifyAll();
            }
        }
        this.fragment.delayFinished = true;
    }
}
