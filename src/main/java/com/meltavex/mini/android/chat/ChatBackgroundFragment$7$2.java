package com.meltavex.mini.android.chat;

/**
 * Progress step; repeats the overlay state because the cell may have been rebound since the start.
 */
class ChatBackgroundFragment$7$2 implements Runnable {
    private ChatBackgroundFragment$7 listener;
    private int percent;

    ChatBackgroundFragment$7$2(ChatBackgroundFragment$7 downloadListener, int percent) {
        this.listener = downloadListener;
        this.percent = percent;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(8);
        this.listener.holder.downloadingLayout.setVisibility(0);
        // Progress is on the 0..100 scale set by the start callback.
        this.listener.holder.progressBar.setProgress(this.percent);
        this.listener.holder.notDownloadedLayout.setVisibility(8);
        this.listener.holder.selectedOverlay.setVisibility(8);
        this.listener.item.setDownloading(true);
    }
}
