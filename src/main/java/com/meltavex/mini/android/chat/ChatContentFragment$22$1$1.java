/*
 * Runs after the preview animation ends, posted by ChatContentFragment$22$1: it clears the preview
 * image, hides the fragment's apngOverlay and releases the finished drawable.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$22$1$1 implements Runnable {
    private ChatContentFragment$22$1 outer;

    ChatContentFragment$22$1$1(ChatContentFragment$22$1 listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        outer.outer.imageView.setImageDrawable(null);
        outer.outer.fragment.apngOverlay.setVisibility(View.GONE);
        outer.drawable.release();
    }
}
