/*
 * Timer task that asks the banner gallery to move on by posting a what 1 message to the fragment's
 * autoScrollHandler. It runs on the Timer's own thread and first blocks while ready is false.
 * DelayThread ends that block by setting ready and calling notifyAll on this same object.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    
    private BigEmotionStoreFragment fragment;
    /**
     * Volatile because DelayThread writes it from another thread. It starts true, so the wait loop
     * is skipped unless something sets it false.
     */
    public volatile boolean ready;

    AutoScrollTask(final BigEmotionStoreFragment fragment) {
        this.ready = true;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (this) {
            while (!this.ready) {
                try {
                    Thread.sleep(100L);
                    this.wait();
                } catch (InterruptedException ex) {
                    // After an interrupt the loop checks ready again and waits once more if it is
                    // still false.
                    Thread.interrupted();
                }
            }
        }
        try {
            // Index of the item after the selected one, e.g. 4 when item 3 is selected. It only
            // goes into the pos extra.
            final int n = this.fragment.gallery.getSelectedItemPosition() + 1;
            final Message message = new Message();
            final Bundle bundle = new Bundle();
            bundle.putInt("pos", n);
            message.setData(bundle);
            message.what = 1;
            this.fragment.autoScrollHandler.sendMessage(message);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
