/*
 * Wraps one package download as a Runnable. The constructor picks a target directory by package
 * type and builds a download request to that file. It attaches a DownloadTaskResponseHandler and a
 * DownloadTaskHost, both pointing back to this task, and run then enqueues the request. state
 * records the stage: 1 downloading, 3 done, 2 failed, 0 not started or cancelled. active, which
 * the host reads, drops to false on cancel.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class DIYEmotionDownLoadManager$DownloadTask implements Runnable {
    public boolean active = true;
    public WeakReference<Handler> handlerRef;
    public DIYEmotionPackage pkg;
    private HttpRequestWrapper request = null;
    public int state = 0;
    private int unusedCount;

	public DIYEmotionDownLoadManager$DownloadTask(DIYEmotionPackage pkg) {
		this.pkg = pkg;
		// Big emotion packages go under bigEmotionDirPath and others under diyDirPath. Both paths
		// end with "/", which resolveInDir relies on when it joins them.
		String DownloadFileSavePath = (this.pkg instanceof BigEmotionPkg) ? DIYEmotionDownLoadManager.bigEmotionDirPath : DIYEmotionDownLoadManager.diyDirPath;
		StringBuilder Download = new StringBuilder();
		Download.append("SavePath:   ").append(DownloadFileSavePath);
		Download = new StringBuilder();
		Download.append("DownloadFileName :   ").append(pkg.mPackageName);
		Download = new StringBuilder();
		Download.append("DownloadURL :   ").append(pkg.downloadUrl);
		// A big package is saved under the last segment of its URL, so a URL ending "/pack.zip"
		// gives "pack.zip"; other packages use mPackageName plus ".zip". downloadUrl must be
		// non-null here.
		String DownloadFilePath = (this.pkg instanceof BigEmotionPkg)
				? resolveInDir(DownloadFileSavePath, pkg.downloadUrl.substring(pkg.downloadUrl.lastIndexOf("/") + 1))
				: resolveInDir(DownloadFileSavePath, pkg.mPackageName + ".zip");
		this.request = HttpManager.createDownloadRequest(pkg.downloadUrl,
				DownloadFilePath, new DownloadTaskResponseHandler(this));
		Download = new StringBuilder();
		Download.append("DIYEmotionDownLoadManager$DownloadTask Url:").append(this.request.getUrl());
		DownloadTaskHost host = new DownloadTaskHost(this);
		this.request.setPriority(HttpRequestWrapper$HttpPriority.Foreground);
		this.request.setHost(host);
	}
    /**
     * Throws IllegalArgumentException when the canonical target is not inside the canonical
     * directory, as with a name containing "../"; downloadPackage turns that into result 4. The
     * returned path is plain concatenation, not the canonical form.
     */
    private static String resolveInDir(String dirPath, String fileName) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                throw new IllegalArgumentException("Invalid download file name: " + fileName);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return String.valueOf(dirPath) + fileName;
    }

    private void startDownload(String downloadURL, String saveFilePath) {
        this.request = HttpManager.createDownloadRequest(downloadURL, saveFilePath, new DownloadTaskResponseHandler(this));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DIYEmotionDownLoadManager$DownloadTask Url:").append(this.request.getUrl());
        DownloadTaskHost host = new DownloadTaskHost(this);
        this.request.setPriority(HttpRequestWrapper$HttpPriority.Foreground);
        this.request.setHost(host);
    }

    // Only every fifth percent is stored and passed on to the handler.
    void reportProgress(int progress) {
        if (progress % 5 != 0) {
            return;
        }
        // Any kept step marks the task as downloading, so the manager will not start a second task
        // with the same name.
        if (this.state != 1) {
            this.state = 1;
        }
        this.pkg.mProgress = progress;
        if (this.handlerRef == null) {
            return;
        }
        Handler handler = this.handlerRef.get();
        if (handler != null) {
            Methods.logInfo("emotiondl1", "sendMessage");
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * Leaves state 0 with active false, which the manager treats as finished, so a later download
     * of the same package can replace this task.
     */
    public final void cancel() {
        if (this.request != null) {
            this.request.cancel(true);
        }
        this.active = false;
        this.state = 0;
    }

    /**
     * Held weakly, so the task does not keep the handler reachable; reportProgress and the
     * response handler skip messaging once it is collected.
     */
    public final void setHandler(Handler handler) {
        this.handlerRef = new WeakReference(handler);
    }

    public final Handler getHandler() {
        if (this.handlerRef != null) {
            Handler handler = this.handlerRef.get();
            if (handler != null) {
                return this.handlerRef.get();
            }
        }
        return null;
    }

    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Start download for: ").append(this.pkg.mPackageName);
        this.request.enqueue();
    }
}
