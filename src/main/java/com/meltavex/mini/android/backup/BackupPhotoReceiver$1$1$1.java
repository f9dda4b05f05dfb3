/*
 * Runnable that shows the backup dialog with the receiver's photo count and its total size in
 * megabytes (bytes divided by 1024 twice).
 */
package com.meltavex.mini.android.backup;

class BackupPhotoReceiver$1$1$1 implements Runnable {

    private BackupPhotoReceiver$1$1 response;

    BackupPhotoReceiver$1$1$1(BackupPhotoReceiver$1$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        //弹框
        BackupTask.getInstance().showBackupDialog(response.task.receiver.photos.size(), response.task.receiver.totalBytes / 1024 / 1024);
    }
}
