/*
 * Wraps one skin download. The constructor gets the save path from ThemeManager and builds a
 * foreground download request, and both its response handler and its host point back at this task.
 * run() only enqueues that request, so the task has to be executed after construction. Progress
 * and completion reach the weakly held Handler listeners as messages with what set to 0. The
 * fields state and active, together with the skin model's progress and state, record where the
 * download stands.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeDownLoadManager$DownloadTask implements Runnable {
    /**
     * This is a synchronized list of weak references, so registering a Handler does not keep it
     * alive; dead entries are skipped but never removed.
     */
    public List<WeakReference<Handler>> listeners;
    private HttpRequestWrapper request;
    private int retryCount;
    public SkinModel skinModel;
    // 0 idle, 1 downloading, 2 failed, 3 finished
    public int state;

    public ThemeDownLoadManager$DownloadTask(SkinModel skinModel) {
        String savePath = ThemeManager.getInstance().getThemeFilePath(skinModel);
        this.skinModel = skinModel;
        this.retryCount = 0;
        this.state = 0;
        this.listeners = Collections.synchronizedList(new ArrayList());
        new StringBuilder("SavePath:   ").append(savePath);
        new StringBuilder("DownloadFileName :   ").append(skinModel.name);
        new StringBuilder("DownloadURL :   ").append(skinModel.downloadUrl);
        this.request = null;
        // The request is built here but not sent; it is enqueued only when run() executes.
        startRequest(this.skinModel.downloadUrl, savePath);
    }

    private void startRequest(String url, String savePath) {
        this.request = HttpManager.createDownloadRequest(url, savePath,
                new ThemeDownLoadManager$DownloadTask$1(this));
        ThemeDownLoadManager$DownloadTask$2 host = new ThemeDownLoadManager$DownloadTask$2(this);
        this.request.setPriority(HttpRequestWrapper$HttpPriority.Foreground);
        this.request.setHost(host);
    }

    // only every fifth percent is passed on to the listeners
    void notifyProgress(int progress) {
        // For example, progress 37 returns here at once, while 40 updates mProgress and is sent to
        // the listeners as arg1.
        if (progress % 5 != 0) {
            return;
        }
        if (this.state != 1) {
            this.state = 1;
        }
        this.skinModel.mProgress = progress;
        if (this.listeners == null) {
            return;
        }
        // Iterating a synchronized list has to hold its lock, or a concurrent addListener could
        // make the loop throw ConcurrentModificationException.
        synchronized (this.listeners) {
            for (WeakReference<Handler> reference : this.listeners) {
                Handler handler = reference.get();
                if (handler == null) {
                    continue;
                }
                Message message = handler.obtainMessage();
                message.what = 0;
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        }
    }

    public final void addListener(Handler handler) {
        this.listeners.add(new WeakReference(handler));
    }

    public boolean active = true;

    public final void cancel() {
        if (this.request != null) {
            this.request.cancel(true);
        }
        // Setting active to false makes the request host report the task as inactive. State 0 with
        // active false is also what lets download() replace this task.
        this.active = false;
        this.state = 0;
    }

    @Override
    public void run() {
        new StringBuilder("Start download for: ").append(this.skinModel.name);
        this.request.enqueue();
    }
}
