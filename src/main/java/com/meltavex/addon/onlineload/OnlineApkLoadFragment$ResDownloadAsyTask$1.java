/*
 * Receives callbacks from FileDownloader.downloadWithResume while
 * ResDownloadAsyTask.doInBackground runs, and decides which file, if any, the task returns.
 * Progress is forwarded to the task for the UI. Success sets task.downloadedFile only when the MD5
 * check passes or is turned off. Failure, a failed check or cancellation deletes the file on disk.
 */
package com.meltavex.addon.onlineload;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.utils.Md5;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;
import java.io.IOException;

class OnlineApkLoadFragment$ResDownloadAsyTask$1 extends FileHttpResponseHandler {
    private OnlineApkLoadFragment$AddonAPKInfo info;
    private OnlineApkLoadFragment$ResDownloadAsyTask task;

    OnlineApkLoadFragment$ResDownloadAsyTask$1(OnlineApkLoadFragment$ResDownloadAsyTask resDownloadAsyTask, OnlineApkLoadFragment$AddonAPKInfo info) {
        this.task = resDownloadAsyTask;
        this.info = info;
    }

    @Override
    public final void onFailure(Throwable error, Object response) {
        super.onFailure(error, (File) response);
        if (response != null) {
            ((File) response).delete();
        }
        // Clearing downloadedFile makes doInBackground return null, so onPostExecute shows the
        // failure text.
        this.task.downloadedFile = null;
        if (response != null && ((File) response).exists()) {
            ((File) response).delete();
        }
    }

    @Override
    public final boolean onDownloadProgress(int progress, long size) {
        this.task.setDownloadedBytes(size);
        return super.onDownloadProgress(progress, size);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        // The path is rebuilt from apkInfo.name exactly as doInBackground built the download
        // target, so this removes the file the download was writing to.
        if (new File(OnlineUtil.getFilePath(this.task.fragment.apkInfo.name)).exists()) {
            new File(OnlineUtil.getFilePath(this.task.fragment.apkInfo.name)).delete();
        }
    }

    @Override
    public final void onProgress(int currentBytes, int totalBytes) {
        this.task.publishDownloadProgress(currentBytes, totalBytes);
    }

    @Override
    public final void onSuccess(Object o) {
        File file = (File) o;
        if (file != null) {
            boolean matched = true;
            if (this.task.checkMd5) {
                try {
                    String md5Str = Md5.md5File(file);
                    // A null expected MD5 counts as a mismatch. Ignoring case lets the server's
                    // digest match whatever letter case Md5.md5File returns.
                    matched = this.info.url != null && this.info.url.equalsIgnoreCase(md5Str);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable file is treated like a mismatch, so it is deleted below.
                    matched = false;
                }
            }
            if (matched) {
                this.task.downloadedFile = file;
                // Saves the running client's version code under currentVersion, the same key the
                // fragment holds as VERSION_KEY.
                SharedPrefHelper.saveLong("currentVersion", Methods.getVersionCode(this.task.fragment.getHostActivity()));
            } else {
                file.delete();
                this.task.downloadedFile = null;
            }
        }
    }
}
