/*
 * Loads one sticker package's config for a url on an executor thread, trying three sources in
 * order. It first looks for an already extracted directory named by the url's MD5, then for a zip
 * at that path plus ".zip", and finally downloads the zip to that path. Because the task is also
 * the download's response handler, onSuccess extracts and parses the downloaded zip and onFailure
 * deletes the partial file. Each outcome is reported first to DyStickerLoader, which caches the
 * config and drops the task, and then to the current callback, which the loader may replace while
 * the task runs.
 */
package com.meltavex.mini.android.videochat.dysticker;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.http.FileDownloader;

import java.io.File;

public class DyStickerLoadTask extends FileHttpResponseHandler implements Runnable {
    private static final String TAG = "DyStickerLoadTask";
    private DyStickerLoadCallback callback;
    /**
     * localPath and zipPath are set in run before any download starts, and the download handlers
     * rely on them.
     */
    private String localPath;
    private String mUrl;
    private String zipPath;

    public DyStickerLoadTask(String url, DyStickerLoadCallback callback) {
        this.mUrl = url;
        this.callback = callback;
    }

    /**
     * Returns false only when the zip is absent or no config can be parsed. The unzip result
     * itself is ignored, so a partial extraction is judged only by whether its config parses.
     */
    private boolean extractAndLoad(String zipFilePath, String dirPath) {
        if (new File(zipFilePath).exists()) {
            DyStickerUtil.unzipFile(zipFilePath, dirPath);
            return loadConfig(dirPath);
        }
        return false;
    }

    /**
     * The notify methods share the task's lock with setCallback, so each notification goes to
     * whichever callback was set last before it began.
     */
    private synchronized void notifyLoadSuccess(DyStickerConfig config) {
        if (this.callback != null) {
            this.callback.onConfigLoaded(this.mUrl, config);
        }
    }

    private synchronized void notifyLoadStart() {
        if (this.callback != null) {
            this.callback.onLoadStart(this.mUrl);
        }
    }

    private synchronized void notifyLoadFailed() {
        if (this.callback != null) {
            this.callback.onLoadFailed(this.mUrl);
        }
    }

    /**
     * The loader is told before the callback, so the config is already cached and the task
     * unregistered when onConfigLoaded runs.
     */
    private boolean loadConfig(String dirPath) {
        if (new File(dirPath).exists()) {
            DyStickerConfig config = DyStickerUtil.parseConfig(dirPath);
            if (config != null) {
                DyStickerLoader.INSTANCE.onConfigLoadComplete(this.mUrl, config);
                notifyLoadSuccess(config);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The downloaded file is used only for the log text. Extraction works from the zipPath set
        // in run.
        File file = (File) obj;
        new StringBuilder("onSuccess() called with: zipFile = [").append(file.getAbsolutePath()).append("]");
        if (extractAndLoad(this.zipPath, this.localPath)) {
            return;
        }
        // Unregistering the task lets a later load for the same url start a new task.
        DyStickerLoader.INSTANCE.onConfigLoadFailed(this.mUrl);
        notifyLoadFailed();
    }

    public final synchronized void setCallback(DyStickerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable e, Object obj) {
        File file = (File) obj;
        // The partial download is deleted so a later run does not find and try to extract it
        // instead of downloading again.
        super.onFailure(e, file);
        new StringBuilder("onFailure() called with: error = [").append(e).append("], content = [").append(file).append("]");
        if (file != null && file.exists()) {
            file.delete();
        }
        DyStickerLoader.INSTANCE.onConfigLoadFailed(this.mUrl);
        notifyLoadFailed();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }

    @Override
    public final void onProgress(int percent, int byteCount) {
        super.onProgress(percent, byteCount);
        new StringBuilder("onProgress() called with: percent = [").append(percent).append("], byteCount = [").append(byteCount).append("]");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Forwards the download start to the callback, so onLoadStart fires only when a download
        // is needed, not for local hits.
        notifyLoadStart();
    }

    @Override // java.lang.Runnable
    public void run() {
        new StringBuilder("run url = ").append(this.mUrl);
        // The MD5 string of the url names the entry under the sticker root, so the same url always
        // maps to the same directory and zip path.
        this.localPath = DyStickerUtil.getLocalPath(DyStickerUtil.toMd5(this.mUrl));
        if (loadConfig(this.localPath)) {
            return;
        }
        this.zipPath = this.localPath + ".zip";
        if (!extractAndLoad(this.zipPath, this.localPath)) {
            // The result then arrives through this object's onSuccess or onFailure.
            FileDownloader.download(this.mUrl, this.zipPath, this);
        }
    }

    private void handleDownloadFailure(Throwable e, File file) {
        super.onFailure(e, file);
        new StringBuilder("onFailure() called with: error = [").append(e).append("], content = [").append(file).append("]");
        if (file != null && file.exists()) {
            file.delete();
        }
        DyStickerLoader.INSTANCE.onConfigLoadFailed(this.mUrl);
        notifyLoadFailed();
    }

    private void handleDownloadSuccess(File file) {
        new StringBuilder("onSuccess() called with: zipFile = [").append(file.getAbsolutePath()).append("]");
        if (extractAndLoad(this.zipPath, this.localPath)) {
            return;
        }
        notifyLoadFailed();
    }
}
