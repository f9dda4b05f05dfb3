/*
 * Ticks play time for at most one message model on the given Handler. startTiming makes a model
 * current and posts this runnable; each run sends the model state 5 with its getSecond() value and
 * reposts itself after 1000 ms while running is true. A model that is replaced, stopped, or whose
 * getSecond() returns -1 is sent state 4 with its history's playTime.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Handler;

import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatUpdateTimeRunnable implements Runnable {
    private ChatMessageModel currentMessage = null;
    private Handler mHandler = null;
    private boolean running = true;

    public ChatUpdateTimeRunnable(Handler handler) {
        mHandler = handler;
    }

    public final void startTiming(ChatMessageModel audioModel) {
        if (currentMessage != null) {
            currentMessage.notifyState(4, currentMessage.getMessageHistory().playTime);
        }
        currentMessage = audioModel;
        running = true;
        // Removing first leaves a single tick chain; without it, a second start while ticking
        // would double the tick rate.
        mHandler.removeCallbacks(this);
        mHandler.post(this);
    }

    public final void stopTiming(ChatMessageModel audioModel) {
        if (currentMessage != null && currentMessage == audioModel) {
            currentMessage.mStartTime = 0;
            currentMessage.notifyState(4, currentMessage.getMessageHistory().playTime);
            running = false;
        }
    }

    @Override
    public void run() {
        if (currentMessage != null) {
            int second = currentMessage.getSecond();
            if (second == -1) {
                currentMessage.notifyState(4,
                        currentMessage.getMessageHistory().playTime);
            } else {
                currentMessage.notifyState(5, second);
                if (running) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    }

    /**
     * Unlike stopTiming, this stops whatever model is current. A tick already posted still runs
     * once but does not repost.
     */
    public final void stop() {
        if (currentMessage != null) {
            currentMessage.mStartTime = 0;
            currentMessage.notifyState(4, currentMessage.getMessageHistory().playTime);
            running = false;
        }
    }
}
