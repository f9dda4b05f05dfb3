/*
 * Download listener built by createDownloadListener for one grid cell and its item. Each callback
 * that changes the cell hands a Runnable to the fragment's UI thread, so view changes happen there
 * whichever thread calls back. The three finishing callbacks also remove the download's info from
 * the fragment's downloadingInfos list.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;

class ChatBackgroundFragment$7 implements OnBackgroundDownloadListener {
    final ChatBackgroundFragment fragment;
    final ChatBackgroundFragment$ViewHolder holder;
    final ChatBackgroundFragment$RecommendBgItem item;
    /**
     * This is true only for a download started by a tap. A listener re-attached in bindItem passes
     * false, so that download's end does not pop up the dialog.
     */
    final boolean showDialogOnDone;

    ChatBackgroundFragment$7(ChatBackgroundFragment chatBackgroundFragment, ChatBackgroundFragment$ViewHolder viewHolder, ChatBackgroundFragment$RecommendBgItem recommendBgItem, boolean showDialogOnDone) {
        this.fragment = chatBackgroundFragment;
        this.holder = viewHolder;
        this.item = recommendBgItem;
        this.showDialogOnDone = showDialogOnDone;
    }

    @Override
    public final void onBackgroundStart() {
        this.fragment.runOnUiThread(new ChatBackgroundFragment$7$1(this));
    }

    @Override
    public final void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        this.fragment.downloadingInfos.remove(downloadBackgroundBaseInfo);
        Methods.deleteFileRecursively(new File(downloadBackgroundBaseInfo.savePath));
        this.fragment.runOnUiThread(new ChatBackgroundFragment$7$3(this));
    }

    @Override
    public final void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        this.fragment.downloadingInfos.remove(downloadBackgroundBaseInfo);
        this.fragment.runOnUiThread(new ChatBackgroundFragment$7$4(this));
    }

    @Override
    public final void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        this.fragment.downloadingInfos.remove(downloadBackgroundBaseInfo);
        Methods.deleteFileRecursively(new File(downloadBackgroundBaseInfo.savePath));
        this.fragment.runOnUiThread(new ChatBackgroundFragment$7$5(this));
        // When the network is unavailable, a network-exception toast is shown as well.
        if (!Methods.isNetworkAvailable()) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.network_exception), false);
        }
    }

    @Override
    public final void onDownloadPercent(int i) {
        // The percent is passed through unchanged to the progress bar.
        this.fragment.runOnUiThread(new ChatBackgroundFragment$7$2(this, i));
    }
}
