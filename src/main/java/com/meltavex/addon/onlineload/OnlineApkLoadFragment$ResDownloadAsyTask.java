/*
 * AsyncTask that downloads the plugin APK in the background and drives the fragment's progress UI.
 * doInBackground blocks in FileDownloader.downloadWithResume while
 * OnlineApkLoadFragment$ResDownloadAsyTask$1 sets downloadedFile and publishes progress through
 * publishDownloadProgress. The task's result is downloadedFile. onPostExecute then either closes
 * the host activity with RESULT_OK or shows a failure message and resets the bar.
 */
package com.meltavex.addon.onlineload;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.newnet.http.FileDownloader;

import java.io.File;

class OnlineApkLoadFragment$ResDownloadAsyTask extends AsyncTask<OnlineApkLoadFragment$AddonAPKInfo, Integer, File> {
    /**
     * 下载文件验证
     */
    boolean checkMd5 = false;
    /**
     * Set by the download handler only after a success that passed any MD5 check. Null means
     * failure, cancellation or a mismatch.
     */
    File downloadedFile;
    private long downloadedBytes;
    final OnlineApkLoadFragment fragment;
    private Context mContext;

    public OnlineApkLoadFragment$ResDownloadAsyTask(OnlineApkLoadFragment fragment, Context context, boolean verify) {
        this.fragment = fragment;
        this.mContext = context;
        this.checkMd5 = verify;
    }

    /**
     * 供下载回调记录已下载的字节数
     */
    void setDownloadedBytes(long bytes) {
        this.downloadedBytes = bytes;
    }

    /**
     * 供下载回调发布进度
     */
    void publishDownloadProgress(Integer... values) {
        // publishProgress is protected in AsyncTask, so the handler class reaches it through this
        // method. onProgressUpdate shows only values[0].
        publishProgress(values);
    }

    @Override
    protected File doInBackground(OnlineApkLoadFragment$AddonAPKInfo... params) {
        // Only the first info object is used; the target path comes from the fragment's
        // apkInfo.name.
        OnlineApkLoadFragment$AddonAPKInfo downloadSourceFileInfo = params[0];
        FileDownloader.downloadWithResume(downloadSourceFileInfo.filePath, OnlineUtil.getFilePath(this.fragment.apkInfo.name), new OnlineApkLoadFragment$ResDownloadAsyTask$1(this, downloadSourceFileInfo), new OnlineApkLoadFragment$ResDownloadAsyTask$2(this), false);
        // A cancel that lands after onSuccess still deletes the verified file, and null is
        // returned instead.
        if (isCancelled() && this.downloadedFile != null) {
            this.downloadedFile.delete();
            this.downloadedFile = null;
        }
        return this.downloadedFile;
    }

    @Override
    protected void onPostExecute(File result) {
        if (result != null) {
            if (this.downloadedFile != null) {
                // On a successful download it broadcasts with the flag set to true, using the same
                // strings the fragment keeps as ACTION_SIMSIMI and FLAG_SIMI_SERVICE.
                Intent intent = new Intent("action_open_or_close_simsimi");
                intent.putExtra("open_or_close_simi_service_flag", true);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
            // -1 is RESULT_OK, the only non-cancel result this screen sets.
            this.fragment.getHostActivity().setResult(-1);
            this.fragment.getHostActivity().finish();
            return;
        }
        this.fragment.progressBar.setProgress(0);
        this.fragment.statusText.setText(R.string.plugin_download_failed);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        this.fragment.progressBar.setProgress(values[0].intValue());
        this.fragment.statusText.setText(this.mContext.getString(R.string.text_progress, values[0], "%"));
    }
}
