package com.meltavex.mini.android.chat;

/**
 * Success: the item counts as present and its cell shows the unselected badge.
 */
class ChatBackgroundFragment$7$4 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$4(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(0);
        this.listener.holder.downloadingLayout.setVisibility(8);
        this.listener.holder.notDownloadedLayout.setVisibility(8);
        this.listener.holder.selectedOverlay.setVisibility(8);
        this.listener.item.markExists(true);
        this.listener.item.setDownloading(false);
        // Only downloads started by a tap open the dialog, and only while this fragment is
        // attached and is the activity's current fragment.
        if (this.listener.showDialogOnDone && this.listener.fragment.optionsDialog != null && !this.listener.fragment.optionsDialog.isShowing() && !this.listener.fragment.isDetached() && this.listener.fragment.getBaseActivity() != null && (this.listener.fragment.getBaseActivity().getCurrentFragment() instanceof ChatBackgroundFragment)) {
            // Set before show so the chosen option applies to this item.
            this.listener.fragment.clickEvent.selectedItem = this.listener.item;
            this.listener.fragment.optionsDialog.show();
        }
    }
}
