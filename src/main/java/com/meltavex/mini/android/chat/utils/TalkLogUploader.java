/*
 * Singleton enum that uploads this user's chat log files one at a time. startLogUploadTask sets a
 * repeating alarm every two hours that fires TalkLogTaskReceiver, which calls uploadAll. uploadAll
 * rebuilds the paths queue from the log directory and calls uploadNext, which uploads the head of
 * the queue. After each success TalkLogUploader$1 removes that path and calls uploadNext again,
 * until the queue is empty.
 */
package com.meltavex.mini.android.chat.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.FileUploader$UploadListener;
import com.meltavex.mobile.android.network.talk.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public enum TalkLogUploader {
    INSTANCE;
    
    private AlarmManager mAlarmManager;
    /**
     * Queue of log file paths. The head is the file currently being uploaded, and it is removed
     * only after a successful upload.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private final long UPLOAD_LOG_INTERVAL = TimeUnit.HOURS.toMillis(2);
    private final long INVALIDATE_TIME = TimeUnit.DAYS.toMillis(3);

    final void removeTask(String str) {
        if (this.paths != null && this.paths.size() > 0) {
            this.paths.remove(str);
        }
    }

    /**
     * An empty queue means the pass is finished. The completion toast appears only when z requests
     * user feedback.
     */
    final void uploadNext(boolean z) {
        if (this.paths != null && this.paths.size() > 0) {
            upload(this.paths.get(0), z);
        } else if (z) {
            Methods.showToast("日志上传完成", false);
        }
    }

    /**
     * A file last modified more than three days ago is deleted and rejected. Example: a file
     * modified 80 hours ago exceeds the 72-hour limit, so it is removed and not queued.
     */
    private boolean checkValid(File file) {
        if (System.currentTimeMillis() - file.lastModified() > this.INVALIDATE_TIME) {
            Methods.deleteFileRecursively(file);
            return false;
        }
        return true;
    }

    public final void startLogUploadTask() {
        Methods.log("startLogUploadTask()");
        Intent intent = new Intent(RenrenApplication.getContext(), TalkLogTaskReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(RenrenApplication.getContext(), 0, intent, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime() + this.UPLOAD_LOG_INTERVAL;
        if (this.mAlarmManager == null) {
            this.mAlarmManager = (AlarmManager) RenrenApplication.getContext().getSystemService("alarm");
        }
        // Type 2 is ELAPSED_REALTIME_WAKEUP. The first trigger is two hours from now on the
        // boot-relative clock, and it then repeats every two hours. A repeat call builds an equal
        // PendingIntent, so it replaces the existing alarm instead of adding a second one.
        this.mAlarmManager.setRepeating(2, elapsedRealtime, this.UPLOAD_LOG_INTERVAL, broadcast);
    }

    /**
     * z limits the run to Wi-Fi; z2 shows toasts. The queue is rebuilt from the directory on each call.
     */
    public final void uploadAll(boolean z, boolean z2) {
        if (z && !Methods.isWifiConnected(RenrenApplication.getContext())) {
            return;
        }
        File logDirectory = TLog.getLogDirectory();
        try {
            File[] listFiles = logDirectory.listFiles();
            this.paths.clear();
            String logKey = new StringBuilder().append(Variables.user_id).toString();
            // If the directory is missing, listFiles returns null and reading its length throws.
            // The catch below swallows that, leaving the queue empty and nothing uploaded.
            if (listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    // Queues only regular files whose name contains the user id and that pass
                    // checkValid. checkValid also deletes stale files as a side effect.
                    if (!listFiles[i].isDirectory() && listFiles[i].getName().indexOf(logKey) >= 0 && checkValid(listFiles[i])) {
                        Methods.log("list : " + listFiles[i].getPath());
                        this.paths.add(listFiles[i].getPath());
                    }
                }
            }
            uploadNext(z2);
        } catch (Exception e) {
        }
    }

    private void upload(String str, boolean z) {
        // With no session key nothing is requested, and the path stays at the head of the queue
        // until the next uploadAll.
        if (TextUtils.isEmpty(ServiceProvider.sessionKey)) {
            if (z) {
                Methods.showToast("用户信息获取失败", false);
                return;
            }
            return;
        }
        System.currentTimeMillis();
        FileUploader$UploadListener uploadListener = new TalkLogUploader$1(this, str, z);
        // The upload has two steps: first fetch a token, then TalkLogUploader$2 uploads the file
        // and reports to uploadListener.
        ServiceProvider.getLetvToken(new TalkLogUploader$2(this, str, uploadListener));
    }
}
