package com.meltavex.mini.android.setting;

import android.os.Message;

class ThemeProgressFragment$2 implements Runnable {
    private ThemeProgressFragment fragment;

    ThemeProgressFragment$2(ThemeProgressFragment themeProgressFragment) {
        this.fragment = themeProgressFragment;
    }

    @Override
    public void run() {
        // Posts a progress message every 30 ms and returns only once the posted value reaches 100.
        while (true) {
            Message message = this.fragment.handler.obtainMessage();
            message.arg1 = 0;
            this.fragment.handler.sendMessage(message);
            if (message.arg1 >= 100) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
