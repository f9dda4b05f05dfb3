/*
 * Refreshes a set of message models by sending each one state 0 every 300 ms on the given Handler,
 * for as long as the set is non-empty. addModel adds a model only once and starts the loop if it
 * is idle. removeModel cancels the pending post when the last model leaves, and stop empties the
 * set.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Handler;

import com.meltavex.mini.android.chat.ChatMessageModel;

import java.util.LinkedList;
import java.util.List;

public class ChatUpdateViewsRunnable implements Runnable {
    private List<ChatMessageModel> pendingModels = new LinkedList<ChatMessageModel>();
    private Handler mHandler = null;
    private boolean scheduled = false;

    public ChatUpdateViewsRunnable(Handler handler) {
        mHandler = handler;
    }

    public final void addModel(ChatMessageModel chatMessageModel) {
        if (!pendingModels.contains(chatMessageModel)) {
            pendingModels.add(chatMessageModel);
        }

        if (!scheduled) {
            scheduled = true;
            mHandler.post(this);
        }
    }

    public final void removeModel(ChatMessageModel chatMessageModel) {
        pendingModels.remove(chatMessageModel);

        if (pendingModels.size() == 0) {
            scheduled = false;
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        // A post left queued after stop() finds scheduled false and does nothing.
        if (scheduled) {
            for (ChatMessageModel model : pendingModels) {
                model.notifyState(0, 0);
            }

            if (pendingModels.size() == 0) {
                scheduled = false;
            } else {
                mHandler.postDelayed(this, 300);
            }
        }
    }

    public final void stop() {
        pendingModels.clear();
        scheduled = false;
    }
}
