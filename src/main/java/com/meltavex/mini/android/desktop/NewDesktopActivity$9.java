/*
 * Idle handler that turns a photo passed to the desktop activity in its launch intent into an
 * upload request once the main queue is idle. When is_need_publish is true and
 * need_publish_photo_path is not blank, it compresses the image and builds a one-photo
 * GroupRequestModel carrying the optional stamp_info. It then hands the request to QueueManager.
 * Every path returns false, so the handler is removed after one run.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.os.MessageQueue;

import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;

import java.io.FileNotFoundException;

class NewDesktopActivity$9 implements MessageQueue.IdleHandler {
    private NewDesktopActivity activity;

    NewDesktopActivity$9(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public boolean queueIdle() {
        String photoPath;
        try {
            Intent intent = this.activity.getIntent();
            // No upload happens when there is no intent, when the flag is missing or false, or
            // when the path is null or only whitespace.
            if (!(intent == null || !intent.getBooleanExtra("is_need_publish", false) || (photoPath = intent.getStringExtra("need_publish_photo_path")) == null || photoPath.trim().equals(""))) {
                String stampInfo = intent.getStringExtra("stamp_info");
                GroupRequestModel groupRequestModel = new GroupRequestModel(1, 1, "\u624b\u673a\u76f8\u518c", 0, 0, 0L, "", "", "", "");
                groupRequestModel.setDescription("");
                String stamp = stampInfo;
                String path = photoPath;
                StringBuilder pathBuilder = new StringBuilder(path);
                groupRequestModel.setRequestType(1);
                groupRequestModel.setPhotoPath(pathBuilder.toString());
                groupRequestModel.setNeedCompress(true);
                // The file name is the text after the last slash, so /sdcard/DCIM/a.jpg gives
                // a.jpg. With no slash, lastIndexOf returns -1 and the whole path is used.
                String fileName = photoPath.substring(photoPath.lastIndexOf("/") + 1);
                new MultiImageManager();
                // The photo item below uses this returned compressed path, while setPhotoPath
                // above keeps the original path.
                String compressedPath = MultiImageManager.compressImage(System.currentTimeMillis(), photoPath, true, true, true);
                StringBuilder logBuilder = new StringBuilder("compressedImagePath = ");
                logBuilder.append(compressedPath);
                try {
                    // A missing file prints the trace, and the request is not queued.
                    groupRequestModel.addPhotoItem(Long.valueOf(System.currentTimeMillis()), fileName, compressedPath, 0, 0, "", "", "", "", 1, 0, null, stamp, UploadImageUtil.getUploadParams(0));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
                // Notification is switched off before the request is queued.
                groupRequestModel.setNeedNotify(false);
                QueueManager.getInstance().addRequest(groupRequestModel, false);
            }
            return false;
        } catch (Exception e2) {
            // Any other exception, including one from compression, is printed and also ends the
            // handler without queueing.
            e2.printStackTrace();
            return false;
        }
    }
}
