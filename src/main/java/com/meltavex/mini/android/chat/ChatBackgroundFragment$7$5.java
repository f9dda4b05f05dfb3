/*
 * Runnable with the same effect as the not-downloaded state runnable. It hides the badge, progress
 * and selection overlay, shows the not-downloaded layout and clears the item's downloading flag.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatBackgroundFragment$7$5 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$5(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(View.GONE);
        this.listener.holder.downloadingLayout.setVisibility(View.GONE);
        this.listener.holder.notDownloadedLayout.setVisibility(View.VISIBLE);
        this.listener.holder.selectedOverlay.setVisibility(View.GONE);
        this.listener.item.setDownloading(false);
    }
}
