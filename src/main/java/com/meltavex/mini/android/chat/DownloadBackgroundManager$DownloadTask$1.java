/*
 * Receives the file download callbacks for one DownloadTask. Progress is stored on the task and
 * forwarded to its listener. When the download finishes, the ".tmp" file is copied to savePath and
 * then deleted. On success or failure the listener is notified and the task is removed from
 * DownloadBackgroundManager, after which its savePath can be started again.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

class DownloadBackgroundManager$DownloadTask$1 extends FileHttpResponseHandler {
    private DownloadBackgroundManager$DownloadTask task;

    DownloadBackgroundManager$DownloadTask$1(
            DownloadBackgroundManager$DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onProgress(int current, int totle) {
        DownloadBackgroundManager$DownloadTask downloadTask = this.task;
        // Stored before the listener check, so task.progress stays current even when no listener
        // is set.
        downloadTask.progress = current;
        if (downloadTask.listener != null) {
            this.task.listener.onDownloadPercent(current);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        File saveFile = (File) result;

        // The downloader writes to savePath + ".tmp" (see DownloadTask.run), so the finished data
        // is copied onto the real path.
        Methods.copyFile(this.task.info.savePath + ".tmp",
                this.task.info.savePath, true);
        Methods.deleteFileRecursively(new File(
                this.task.info.savePath + ".tmp"));

        // The listener is called only when the handler received a non-null result, and it is
        // called through onDownloadFailed.
        if (saveFile != null && this.task.listener != null) {
            this.task.listener.onDownloadFailed(this.task.info);
        }
        // Removal uses the task reference, so the same savePath is accepted again by
        // startDownload.
        DownloadBackgroundManager.getInstance().removeTask(this.task.self);
    }

    /**
     * Performs the same steps as onSuccess on an already-cast File.
     */
    private void handleSuccess(File saveFile) {
        Methods.copyFile(this.task.info.savePath + ".tmp",
                this.task.info.savePath, true);
        Methods.deleteFileRecursively(new File(
                this.task.info.savePath + ".tmp"));

        if (saveFile != null && this.task.listener != null) {
            this.task.listener.onDownloadFailed(this.task.info);
        }
        DownloadBackgroundManager.getInstance().removeTask(this.task.self);
    }

    private void handleFailure(Throwable error, File file) {
        super.onFailure(error, file);

        if (this.task.listener != null) {
            this.task.listener.onDownloadProgress(this.task.info);
        }
        DownloadBackgroundManager.getInstance().removeTask(this.task.self);

    }

    @Override
    public final void onFailure(Throwable error, Object file) {
        // A non-null result that is not a File throws ClassCastException here, before the listener
        // or removal is reached.
        super.onFailure(error, (File) file);

        if (this.task.listener != null) {
            // Failures are reported through onDownloadProgress with the task's info.
            this.task.listener.onDownloadProgress(this.task.info);
        }
        DownloadBackgroundManager.getInstance().removeTask(this.task.self);

    }
}
