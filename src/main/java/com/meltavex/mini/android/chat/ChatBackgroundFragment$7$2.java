/*
 * Runnable posted to the UI thread for each progress report. It sets the bar to the reported
 * percent, measured against the maximum of 100 set by the start runnable, and keeps the
 * downloading layout visible and the item flagged as downloading.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatBackgroundFragment$7$2 implements Runnable {
    private ChatBackgroundFragment$7 listener;
    private int percent;

    ChatBackgroundFragment$7$2(ChatBackgroundFragment$7 downloadListener, int percent) {
        this.listener = downloadListener;
        this.percent = percent;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(View.GONE);
        this.listener.holder.downloadingLayout.setVisibility(View.VISIBLE);
        this.listener.holder.progressBar.setProgress(this.percent);
        this.listener.holder.notDownloadedLayout.setVisibility(View.GONE);
        this.listener.holder.selectedOverlay.setVisibility(View.GONE);
        this.listener.item.setDownloading(true);
    }
}
