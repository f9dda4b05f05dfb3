/*
 * Scans for new photos in the background, then adds them to the receiver's shared list, sums their
 * sizes and decides whether to offer a backup. With auto backup off, it first asks the server
 * through checkPhotoPop, and that reply decides whether the dialog opens. With auto backup on, it
 * shows the dialog directly.
 */
package com.meltavex.mini.android.backup;

import android.os.AsyncTask;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.ArrayList;

class BackupPhotoReceiver$1 extends AsyncTask<Void, Void, ArrayList<PhotoInfoModel>> {

    final BackupPhotoReceiver receiver;

    BackupPhotoReceiver$1(BackupPhotoReceiver receiver) {
        this.receiver = receiver;
    }

    private static ArrayList<PhotoInfoModel> fetchPhotos() {
        return BackupTask.getInstance().scanNewPhotos();
    }

    @Override
    protected ArrayList<PhotoInfoModel> doInBackground(Void... params) {
        return fetchPhotos();
    }

    @Override
    protected void onPostExecute(ArrayList<PhotoInfoModel> models) {
        super.onPostExecute(models);
        // onReceive cleared photos and reset totalBytes before starting this task, so the sum
        // below covers only this scan's results.
        receiver.photos.addAll(models);

        for (PhotoInfoModel model : receiver.photos) {
            receiver.totalBytes += model.fileSize;
        }

        String msg = "共有" + receiver.photos.size() + "张照片" + "，共计" + receiver.totalBytes / 1000 / 1000 + "M";
        // The threshold is 1 photo when auto backup is on and 3 when it is off; for example, 2 new
        // photos with auto backup off prompt nothing.
        if (receiver.photos.size() >= (receiver.autoBackupEnabled ? 1 : 3)) {
            if (!receiver.autoBackupEnabled) {
                ServiceProvider.checkPhotoPop(false, new BackupPhotoReceiver$1$1(this));
            } else {
                // Frequency 2 records the current time as the last backup, and onReceive compares
                // days of year against it to allow one prompt per day.
                if (receiver.backupFrequency == 2) {
                    SettingManager.getInstance().setLastBackupTime(System.currentTimeMillis());
                }
                //弹框
                BackupTask.getInstance().showBackupDialog(receiver.photos.size(), receiver.totalBytes / 1024 / 1024);
            }
        }
    }
}
