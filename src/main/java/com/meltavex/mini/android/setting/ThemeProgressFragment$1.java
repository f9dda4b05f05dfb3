/*
 * Handler that applies the worker runnable's progress messages to the fragment's views. It sets
 * arg1 as the bar's progress and shows a cancelled label when the static buttonText holds that
 * value. At 100 it shows completion and pops the fragment if it is on top.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

class ThemeProgressFragment$1 extends Handler {
    private ThemeProgressFragment fragment;

    ThemeProgressFragment$1(ThemeProgressFragment themeProgressFragment) {
        this.fragment = themeProgressFragment;
    }

    @Override
    public void handleMessage(Message message) {
        this.fragment.progressBar.setProgress(message.arg1);
        if (ThemeProgressFragment.buttonText.equals("已取消下载")) {
            this.fragment.actionButton.setText("已取消下载");
        }
        // The runnable sends arg1 values from 0 to 100 and stops after 100, so this branch runs
        // only on its last message.
        if (message.arg1 >= 100) {
            this.fragment.actionButton.setText("下载完成");
            // Leave the screen once finished, but only while this fragment is on top.
            if (this.fragment.activity.getCurrentFragment().getClass().toString().contains("ThemeProgressFragment")) {
                this.fragment.activity.popFragment();
            }
        }
    }
}
