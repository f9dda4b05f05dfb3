/*
 * Runnable that puts a cell in its downloaded state. It shows the default badge, hides the other
 * layouts, marks the item as existing and not downloading, and may open the options dialog for
 * that item.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatBackgroundFragment$7$4 implements Runnable {
    private ChatBackgroundFragment$7 listener;

    ChatBackgroundFragment$7$4(ChatBackgroundFragment$7 downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void run() {
        this.listener.holder.defaultBadge.setVisibility(View.VISIBLE);
        this.listener.holder.downloadingLayout.setVisibility(View.GONE);
        this.listener.holder.notDownloadedLayout.setVisibility(View.GONE);
        this.listener.holder.selectedOverlay.setVisibility(View.GONE);
        this.listener.item.markExists(true);
        this.listener.item.setDownloading(false);
        // The dialog opens only for a tap-started download. It also requires that the dialog is
        // closed, the fragment is attached, and the fragment is still the activity's current
        // fragment.
        if (this.listener.showDialogOnDone && this.listener.fragment.optionsDialog != null && !this.listener.fragment.optionsDialog.isShowing() && !this.listener.fragment.isDetached() && this.listener.fragment.getBaseActivity() != null && (this.listener.fragment.getBaseActivity().getCurrentFragment() instanceof ChatBackgroundFragment)) {
            this.listener.fragment.clickEvent.selectedItem = this.listener.item;
            this.listener.fragment.optionsDialog.show();
        }
    }
}
