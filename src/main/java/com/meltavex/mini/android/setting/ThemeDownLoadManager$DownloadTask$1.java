/*
 * Receives the download callbacks for one DownloadTask and copies their effect onto that task and
 * its SkinModel. Each progress callback goes through the task's notifyProgress and marks the skin
 * as downloading. Success marks the skin downLoaded, sets task state 3 and progress 100, then
 * sends a message to each listener Handler that is still alive. Failure resets progress to 0, sets
 * task state 2 and puts the skin back to download. The task is held by a strong reference, so this
 * handler and the task share the same skin model and listener list.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

class ThemeDownLoadManager$DownloadTask$1 extends FileHttpResponseHandler {
    private long contentLength;
    private ThemeDownLoadManager$DownloadTask task;

    ThemeDownLoadManager$DownloadTask$1(ThemeDownLoadManager$DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final void onFailure(Throwable error, Object result) {
        // The result object is cast to File, so a failure result must be a File or null or this
        // cast throws.
        onFailureWithFile(error, (File) result);
    }

    @Override
    public final boolean onResponseStatus(int statusCode, long length) {
        new StringBuilder().append(this.task.skinModel.name).append(":buildDownloadRequest onAccept");
        return super.onResponseStatus(statusCode, length);
    }

    @Override
    public final void onProgress(int progress, int total) {
        new StringBuilder().append(this.task.skinModel.name).append(":progess info ").append(progress).append(",").append(total);
        // notifyProgress drops values that are not multiples of 5, but the skin state on the next
        // line is set on every callback.
        this.task.notifyProgress(progress);
        this.task.skinModel.state = SkinModel.State.downloading;
    }

    private void onSuccessWithFile(File file) {
        new StringBuilder().append(this.task.skinModel.name).append(":buildDownloadRequest onSuccess");
        this.task.skinModel.state = SkinModel.State.downLoaded;
        String downloadPath = file.getAbsolutePath();
        new StringBuilder("Success download and Path is: ").append(downloadPath);
        this.task.state = 3;
        this.task.skinModel.mProgress = 100;
        Iterator iterator = this.task.listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            // Listeners are weak references, so a Handler that has been garbage-collected comes
            // back as null and is skipped.
            Handler handler = (Handler) ((WeakReference) iterator.next()).get();
            if (handler == null) {
                continue;
            }
            Message message = handler.obtainMessage();
            // This is the same what code notifyProgress sends, but arg1 is not set here; the
            // skin's mProgress is already 100 at this point.
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void onFailureWithFile(Throwable error, File file) {
        new StringBuilder().append(this.task.skinModel.name).append(":buildDownloadRequest onFailure");
        super.onFailure(error, file);
        error.printStackTrace();
        this.task.skinModel.mProgress = 0;
        this.task.state = 2;
        // download is the same state onThemeDirChanged gives a skin whose files are absent, so a
        // failed skin reads as not downloaded.
        this.task.skinModel.state = SkinModel.State.download;
    }

    @Override
    public final void onSuccess(Object result) {
        onSuccessWithFile((File) result);
    }
}
