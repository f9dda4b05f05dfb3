/*
 * Worker loop that posts progress values 0 through 100 to the fragment's handler. It sleeps 30 ms
 * between sends: 101 messages with 100 pauses take about 3 seconds. It returns right after sending
 * 100.
 */
package com.meltavex.mini.android.setting;

import android.os.Message;

class ThemeProgressFragment$2 implements Runnable {
    private ThemeProgressFragment fragment;

    ThemeProgressFragment$2(ThemeProgressFragment themeProgressFragment) {
        this.fragment = themeProgressFragment;
    }

    @Override
    public void run() {
        int progress = 0;
        while (true) {
            // obtainMessage takes a pooled Message whose target is already this handler.
            Message message = this.fragment.handler.obtainMessage();
            message.arg1 = progress;
            this.fragment.handler.sendMessage(message);
            if (progress >= 100) {
                return;
            }
            progress++;
            try {
                // An interrupt is only printed, and the loop keeps counting up to 100.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
