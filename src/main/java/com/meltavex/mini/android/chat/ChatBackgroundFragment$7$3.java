package com.meltavex.mini.android.chat;

/**
 * Cancel: returns the cell to the not-downloaded state.
 */
class ChatBackgroundFragment$7$3 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$3(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(8);
        this.listener.holder.downloadingLayout.setVisibility(8);
        this.listener.holder.notDownloadedLayout.setVisibility(0);
        this.listener.holder.selectedOverlay.setVisibility(8);
        // Clearing the flag lets a later tap start a new download.
        this.listener.item.setDownloading(false);
    }
}
