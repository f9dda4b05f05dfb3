/*
 * HTTP file download handler for one chat message model and its destination path. On success it
 * clears the model's isDownloading flag, stores the path in the history's data3, saves the
 * history, posts a completion state and logs a short-video statistic. On failure it clears the
 * flag, posts a failure state and shows a toast whose text depends on whether the error is an
 * IOException. Progress is forwarded through posted runnables, so model state changes run on the
 * application handler, not in the download callback.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;
import java.io.IOException;

class ChatListAdapter$9 extends FileHttpResponseHandler {
    private ChatListAdapter adapter;
    /**
     * Package-visible so the posted ChatListAdapter$9$ runnables can notify this model.
     */
    final ChatMessageModel model;
    private String path;

    ChatListAdapter$9(ChatListAdapter adapter, ChatMessageModel chatMessageModel, String path) {
        super();
        this.model = chatMessageModel;
        this.path = path;
    }

    private void onDownloadSuccess() {
        this.model.isDownloading = false;
        this.model.getMessageHistory().data3 = this.path;
        this.model.getMessageHistory().save();
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$9$1(this));
        StatisticsManager.logShortVideo(null, null, "1");
    }

    private void onDownloadFailure(Throwable th, File file) {
        super.onFailure(th, file);
        this.model.isDownloading = false;
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$9$3(this));
        Methods.showToast(th instanceof IOException ? "下载失败，请检查SD卡。" : "下载失败", true);
    }

    @Override
    public final void onFailure(Throwable th, Object obj) {
        // The result object is cast to File before reaching the base handler.
        super.onFailure(th, (File) obj);
        // The flag is cleared before posting the failure state, so isDownloading is false by the
        // time the model is notified.
        this.model.isDownloading = false;
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$9$3(this));
        // IOException failures get a different message from all other errors.
        Methods.showToast(th instanceof IOException ? "下载失败，请检查SD卡。" : "下载失败", true);
    }

    @Override
    public final void onProgress(int i, int i2) {
        super.onProgress(i, i2);
        new StringBuilder("video download progress----").append(i).append("byteCount---").append(i2);
        // Only the first argument is forwarded as progress; the second is passed to the base
        // handler alone.
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$9$2(this, i));
    }

    @Override
    public final void onSuccess(Object obj) {
        this.model.isDownloading = false;
        // The path is stored and saved before the completion state is posted.
        this.model.getMessageHistory().data3 = this.path;
        this.model.getMessageHistory().save();
        RenrenApplication.getApplicationHandler().post(new ChatListAdapter$9$1(this));
        StatisticsManager.logShortVideo(null, null, "1");
    }
}
