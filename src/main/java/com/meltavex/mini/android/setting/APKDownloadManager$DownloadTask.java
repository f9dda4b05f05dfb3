/*
 * Downloads one APK described by a SkinFeature and opens the system installer when the download
 * finishes. The constructor builds the download request at once. run, which the manager's executor
 * calls, only enqueues that request. HTTP callbacks write status and progress into public fields
 * and post an empty message with what 0 to an optional weakly held Handler, so the receiver has to
 * read those fields itself. Status starts at 0 and returns to 0 after cancel; it is 1 while
 * progress is reported, 2 after a failure and 3 after success.
 */
package com.meltavex.mini.android.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.webview.SkinFeature;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.lang.ref.WeakReference;

public class APKDownloadManager$DownloadTask implements Runnable {
    private long totalBytes;
    private int lastPercent;
    /**
     * cancel clears this flag, and the request host built in startDownload reports it from
     * isActive.
     */
    public boolean active = true;
    public SkinFeature feature;
    /**
     * Held weakly so a task does not keep a UI handler alive; each notification reads it again and
     * sends nothing when it is unset or collected.
     */
    public WeakReference<Handler> handlerRef;
    public long progress = 0L;
    private HttpRequestWrapper request = null;
    public int status = 0;

    public APKDownloadManager$DownloadTask(SkinFeature skinFeature) {
        this.feature = skinFeature;
        // The target is the download directory plus the category, which is the same path install
        // later passes to installApk.
        startDownload(this.feature.getUrl(), APKDownloadManager.downloadDir + this.feature.getCategory());
    }

    private void startDownload(String url, String path) {
        new StringBuilder("MorganRrrrrrrrrrrrrrrrrrrrURL").append(url);
        FileHttpResponseHandler responseHandler = new FileHttpResponseHandler() {
            private long lastProgressTime;

            private void onDownloaded(File file) {
                String absolutePath = file.getAbsolutePath();
                new StringBuilder("Success download and Path is: ").append(absolutePath);
                // Status and progress are set before the message is posted, so the receiver reads
                // the finished state.
                APKDownloadManager$DownloadTask.this.status = 3;
                APKDownloadManager$DownloadTask.this.progress = 100;
                Handler handler = APKDownloadManager$DownloadTask.this.handlerRef != null
                        ? APKDownloadManager$DownloadTask.this.handlerRef.get() : null;
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = 0;
                    handler.sendMessage(obtainMessage);
                }
                // Runs after the handler is notified; the installer opens only if the file exists
                // at the downloaded path.
                APKDownloadManager$DownloadTask.installApk(absolutePath);
            }

            private void onDownloadFailed(Throwable th, File file) {
                super.onFailure(th, file);
                APKDownloadManager$DownloadTask.this.progress = 0;
                APKDownloadManager$DownloadTask.this.status = 2;
            }

            @Override
            public final boolean onResponseStatus(int i, long j) {
                return super.onResponseStatus(i, j);
            }

            @Override
            public final void onSuccess(Object obj) {
                onDownloaded((File) obj);
            }

            @Override
            public final void onFailure(Throwable th, Object obj) {
                super.onFailure(th, (File) obj);
                // Progress goes back to 0 and status to 2, which lets the manager's addTask
                // replace this task when the same file is requested again.
                APKDownloadManager$DownloadTask.this.progress = 0;
                APKDownloadManager$DownloadTask.this.status = 2;
                Handler handler = APKDownloadManager$DownloadTask.this.handlerRef != null
                        ? APKDownloadManager$DownloadTask.this.handlerRef.get() : null;
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = 0;
                    handler.sendMessage(obtainMessage);
                }
            }

            @Override
            public final void onProgress(int percent, int total) {
                new StringBuilder("progess info ").append(percent).append("  XXXXXXX  ").append(total);
                APKDownloadManager$DownloadTask.this.updateProgress(percent, total);
            }
        };
        IRequestHost requestHost = new IRequestHost() {
            @Override
            public final boolean isActive() {
                return APKDownloadManager$DownloadTask.this.active;
            }
        };
        this.request = HttpManager.createDownloadRequest(url, path, responseHandler);
        this.request.setPriority(HttpRequestWrapper$HttpPriority.Foreground);
        this.request.setHost(requestHost);
    }

    // Notifies the handler on every fifth percent.
    private void updateProgress(int percent, int total) {
        // Example: percents 37 and 38 are ignored, while 40 stores progress 40 and posts one
        // message; 0 also passes, so status turns to 1 on the first report.
        if (percent % 5 == 0) {
            if (!(this.status == 1)) {
                this.status = 1;
            }
            this.progress = (long) percent;
            if (this.handlerRef != null) {
                Handler handler = this.handlerRef.get();
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = 0;
                    handler.sendMessage(obtainMessage);
                }
            }
        }
    }

    static boolean installApk(String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent();
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        new StringBuilder("APK install path:").append(apkPath);
        RenrenApplication.getContext().startActivity(intent);
        return true;
    }

    public final void cancel() {
        if (this.request != null) {
            this.request.cancel(true);
        }
        this.active = false;
        this.status = 0;
    }

    public final void setHandler(Handler handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void run() {
        new StringBuilder("Start download for: ").append(this.feature.getCategory());
        // Runs on the manager's single executor thread and only queues the request that the
        // constructor already built.
        this.request.enqueue();
    }

    public final void install() {
        // Uses the same directory-plus-category path that the download wrote to.
        installApk(APKDownloadManager.downloadDir + this.feature.getCategory());
    }
}
