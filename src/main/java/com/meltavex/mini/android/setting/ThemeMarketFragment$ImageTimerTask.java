/*
 * Runs on the fragment's Timer to advance the banner gallery automatically. While running is false
 * it blocks on its own monitor until ThemeMarketFragment$4 sets running and calls notifyAll. After
 * that it posts message 1, with the next position, to the fragment's handler. running starts as
 * true, so the task does not wait unless something sets it to false. Exceptions are caught and
 * logged, because an uncaught one would end the Timer's thread.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class ThemeMarketFragment$ImageTimerTask extends TimerTask {
    private ThemeMarketFragment fragment;
    public volatile boolean running = true;

    ThemeMarketFragment$ImageTimerTask(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void run() {
        synchronized (this) {
            // running is checked again after every wake-up, so a spurious wake-up or an interrupt
            // just leads back into the wait.
            while (!this.running) {
                try {
                    Thread.sleep(100);
                    wait();
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
        }
        try {
            // This is one past the current selection; ThemeMarketFragment$7 moves the gallery
            // itself and does not use this value.
            int selectedItemPosition = this.fragment.gallery.getSelectedItemPosition() + 1;
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", selectedItemPosition);
            message.setData(bundle);
            message.what = 1;
            this.fragment.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
