/*
 * Runnable posted to the UI thread when a download starts. It shows the downloading layout with
 * the progress bar reset to 0 out of 100, hides the other three state views and flags the item as
 * downloading.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatBackgroundFragment$7$1 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$1(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(View.GONE);
        this.listener.holder.downloadingLayout.setVisibility(View.VISIBLE);
        this.listener.holder.progressBar.setMax(100);
        this.listener.holder.progressBar.setProgress(0);
        this.listener.holder.notDownloadedLayout.setVisibility(View.GONE);
        this.listener.holder.selectedOverlay.setVisibility(View.GONE);
        this.listener.item.setDownloading(true);
    }
}
