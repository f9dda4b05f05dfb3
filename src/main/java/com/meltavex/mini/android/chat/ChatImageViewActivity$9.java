/*
 * Runnable that, when run, sets the activity's titleBar to View.VISIBLE; it only ever shows the
 * bar and never hides it.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatImageViewActivity$9 implements Runnable {
    private ChatImageViewActivity activity;

    ChatImageViewActivity$9(ChatImageViewActivity chatImageViewActivity) {
        this.activity = chatImageViewActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.titleBar.setVisibility(View.VISIBLE);
    }
}
