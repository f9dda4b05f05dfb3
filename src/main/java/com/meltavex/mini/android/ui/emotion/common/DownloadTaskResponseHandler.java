/*
 * Receives the HTTP download callbacks for one DownloadTask and updates the task and its package.
 * Progress goes through reportProgress and then to a BigEmotionPkg's listener. On success it marks
 * the task done, notifies the handler and the listener, unzips the file into the package's
 * directory and broadcasts an intent naming the unpacked folder. On failure it resets progress to
 * 0 and sets both task state and package status to 2, telling only the listener.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class DownloadTaskResponseHandler extends FileHttpResponseHandler {
    private long byteCount;
    private DIYEmotionDownLoadManager$DownloadTask task;

    DownloadTaskResponseHandler(DIYEmotionDownLoadManager$DownloadTask task) {
        super();
        this.task = task;
    }

    private void handleFailure(Throwable failure, File response) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":buildDownloadRequest onFailure");
        super.onFailure(failure, response);
        task.pkg.mProgress = 0;
        task.state = 2;
        task.pkg.mStatus = 2;
        if (task.pkg instanceof BigEmotionPkg) {
        	BigEmotionPkg bigPkg = (BigEmotionPkg) task.pkg;
            if (bigPkg.listener != null) {
                bigPkg.listener.onProgressChanged(task.pkg.mProgress, task.pkg.mStatus);
            }
        }
    }

    private void handleSuccess(File response) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":buildDownloadRequest onSuccess");
        String statusCode = response.getAbsolutePath();
        stringBuilder = new StringBuilder();
        stringBuilder.append("Success download and Path is: ").append(statusCode);
        task.state = 3;
        task.pkg.mProgress = 100;
        Handler handler = task.handlerRef != null ? task.handlerRef.get() : null;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
        task.pkg.mStatus = 0;
        if (task.pkg instanceof BigEmotionPkg) {
        	BigEmotionPkg bigPkg = (BigEmotionPkg) task.pkg;
            if (bigPkg.listener != null) {
                bigPkg.listener.onProgressChanged(task.pkg.mProgress, task.pkg.mStatus);
            }
        }
        try {
            InputStream inputStream = new FileInputStream(response);
            String savePath = task.pkg instanceof BigEmotionPkg ? DIYEmotionDownLoadManager.bigEmotionDirPath : DIYEmotionDownLoadManager.diyDirPath;
            DiyUtils.extractZip(inputStream, savePath);
            stringBuilder = new StringBuilder();
            stringBuilder.append("DIYSavePath:").append(savePath);
            Intent intent = new Intent();
            if (task.pkg instanceof BigEmotionPkg) {
                intent.setAction("com.meltavex.camera.android.big.emotion.downloaded");
                int end = task.pkg.downloadUrl.lastIndexOf("/");
                int begin = task.pkg.downloadUrl.lastIndexOf(".zip");
                if (!(end == -1 || begin == -1)) {
                    savePath = String.valueOf(savePath) + task.pkg.downloadUrl.substring(end + 1, begin);
                    intent.putExtra("diyemotion_package_path", savePath);
                    intent.putExtra("emotion_pkg_id", task.pkg.packageId);
                    Methods.logInfo("emotiondl", "send: " + savePath);
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
            } else {
                intent.setAction("com.meltavex.camera.android.diy");
                savePath = String.valueOf(savePath) + task.pkg.mPackageName;
                intent.putExtra("diyemotion_package_path", savePath);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no Handler message, so only a BigEmotionPkg listener is told of the failure. The
     * response is cast to File before super receives it.
     */
    @Override
    public final void onFailure(Throwable failure, Object response) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":buildDownloadRequest onFailure");
        super.onFailure(failure, (File) response);
        // Progress 0 with state 2 lets downloadPackage drop this task and start the package
        // afresh.
        task.pkg.mProgress = 0;
        task.state = 2;
        task.pkg.mStatus = 2;
        if (task.pkg instanceof BigEmotionPkg) {
        	BigEmotionPkg bigPkg = (BigEmotionPkg) task.pkg;
        	 if (bigPkg.listener != null) {
                 bigPkg.listener.onProgressChanged(task.pkg.mProgress, task.pkg.mStatus);
             }
        }
    }

    /**
     * Whether the download goes on is left to the superclass; nothing here changes the task.
     */
    @Override
    public final boolean onResponseStatus(int statusCode, long bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":buildDownloadRequest onAccept");
        return super.onResponseStatus(statusCode, bytes);
    }

    /**
     * progress goes to reportProgress, which keeps only multiples of 5, so the listener gets the
     * last stored value: a report of 37 leaves mProgress at 35 and sends 35 again. mStatus does
     * not change during the download, so the listener sees the earlier status, which is 2 for a
     * new package.
     */
    @Override
    public final void onProgress(int progress, int max) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":progess info ").append(progress).append(",").append(max);
        task.reportProgress(progress);
        if (task.pkg instanceof BigEmotionPkg) {
        	BigEmotionPkg bigPkg = (BigEmotionPkg) task.pkg;
            if (bigPkg.listener != null) {
                bigPkg.listener.onProgressChanged(task.pkg.mProgress, task.pkg.mStatus);
            }
        }
    }

    /**
     * The handler and the listener learn of success before extraction, so they may act before the
     * files are unpacked.
     */
    @Override
    public final void onSuccess(Object response) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(task.pkg.mPackageName).append(":buildDownloadRequest onSuccess");
        String statusCode = ((File) response).getAbsolutePath();
        stringBuilder = new StringBuilder();
        stringBuilder.append("Success download and Path is: ").append(statusCode);
        // State 3 means done; downloadPackage then lets a new download with the same name replace
        // this task.
        task.state = 3;
        task.pkg.mProgress = 100;
        // The handler gets message what 0, the same code reportProgress sends, so it must read
        // mProgress or state to tell progress from completion.
        Handler handler = task.handlerRef != null ? task.handlerRef.get() : null;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
        // mStatus 0 marks success. Failure uses 2, which is also the status a new package starts
        // with.
        task.pkg.mStatus = 0;
        if (task.pkg instanceof BigEmotionPkg) {
        	BigEmotionPkg bigPkg = (BigEmotionPkg) task.pkg;
            if (bigPkg.listener != null) {
                bigPkg.listener.onProgressChanged(task.pkg.mProgress, task.pkg.mStatus);
            }
        }
        // If extraction or the broadcast throws, the error is printed and the task and package
        // are marked as failed, as in onFailure. No broadcast goes out.
        try {
            InputStream inputStream = new FileInputStream((File) response);
            // Unpacks into the same directory the zip was saved in.
            String savePath = task.pkg instanceof BigEmotionPkg ? DIYEmotionDownLoadManager.bigEmotionDirPath : DIYEmotionDownLoadManager.diyDirPath;
            DiyUtils.extractZip(inputStream, savePath);
            stringBuilder = new StringBuilder();
            stringBuilder.append("DIYSavePath:").append(savePath);
            Intent intent = new Intent();
            if (task.pkg instanceof BigEmotionPkg) {
                intent.setAction("com.meltavex.camera.android.big.emotion.downloaded");
                // The folder name is the URL text between the last "/" and the last ".zip", so a
                // URL ending "/pack.zip" gives bigEmotionDirPath plus "pack". If either marker is
                // missing, no broadcast is sent. If ".zip" occurs only before the last "/",
                // substring throws and the catch marks the download failed.
                int end = task.pkg.downloadUrl.lastIndexOf("/");
                int begin = task.pkg.downloadUrl.lastIndexOf(".zip");
                if (!(end == -1 || begin == -1)) {
                    savePath = String.valueOf(savePath) + task.pkg.downloadUrl.substring(end + 1, begin);
                    intent.putExtra("diyemotion_package_path", savePath);
                    // Only the big emotion intent carries the package id.
                    intent.putExtra("emotion_pkg_id", task.pkg.packageId);
                    Methods.logInfo("emotiondl", "send: " + savePath);
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
            } else {
                intent.setAction("com.meltavex.camera.android.diy");
                // The DIY intent points at diyDirPath plus mPackageName and carries no id.
                savePath = String.valueOf(savePath) + task.pkg.mPackageName;
                intent.putExtra("diyemotion_package_path", savePath);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e, response);
        }
    }
}
