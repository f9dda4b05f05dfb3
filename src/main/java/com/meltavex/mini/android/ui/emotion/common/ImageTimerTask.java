/*
 * Runs on a Timer thread to advance the banner: each run posts a what=1 message, carrying the next
 * position as "pos", to the fragment's galleryHandler, which moves the gallery one item on the UI
 * thread.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**
 * 贴图商店gallery定时器task
 */
class ImageTimerTask extends TimerTask {
    public volatile boolean ready = true;
    ImageTimerTask(LikePkgListFragment fragment) { this.fragment = fragment; };
    private LikePkgListFragment fragment;

    /**
     * While ready is false, the run blocks on this task's monitor until another thread sets ready
     * and calls notifyAll. Since ready starts true, runs do not block by default.
     */
    public void run() {
        synchronized(this) {
            while (!ready) {
                try {
                    Thread.sleep(100);
                    wait();
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
        }
        try {
            int position = fragment.gallery.getSelectedItemPosition();
            position++;

            Message message = new Message();
            Bundle data = new Bundle();
            data.putInt("pos", position);

            message.setData(data);
            message.what = 1;
            fragment.galleryHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
