package com.meltavex.mini.android.chat;

/**
 * Failure: returns the cell to the not-downloaded state.
 */
class ChatBackgroundFragment$7$5 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$5(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(8);
        this.listener.holder.downloadingLayout.setVisibility(8);
        this.listener.holder.notDownloadedLayout.setVisibility(0);
        this.listener.holder.selectedOverlay.setVisibility(8);
        // Clearing the flag lets a later tap retry.
        this.listener.item.setDownloading(false);
    }
}
