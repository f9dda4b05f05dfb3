package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.os.MessageQueue;

import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;

import java.io.FileNotFoundException;

/**
 * Runs once when the main thread's message queue goes idle and, if the launch intent asks for a
 * publish, queues a one-photo upload. It compresses the photo, wraps it in a GroupRequestModel and
 * hands it to QueueManager with notification turned off. Returning false removes the idle handler
 * after its single run.
 */
class NewDesktopActivity$15 implements MessageQueue.IdleHandler {
    private NewDesktopActivity activity;

    NewDesktopActivity$15(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        try {
            Intent startIntent = this.activity.getIntent();
            if (startIntent != null && startIntent.getBooleanExtra("is_need_publish", false)) {
                String photoString = startIntent.getStringExtra("need_publish_photo_path");
                String stampInfo = startIntent.getStringExtra("stamp_info");
                // A null, empty or whitespace-only path skips the upload silently.
                if (!(photoString == null || photoString.trim().equals(""))) {
                    GroupRequestModel model = new GroupRequestModel(1, 1, "\u624b\u673a\u76f8\u518c", 0, 0, 0L, "", "", "", "");
                    model.setDescription("");
                    model.setPhotoCount(1);
                    model.setExtraInfo(photoString.toString());
                    model.setResendEnable(true);
                    // The file name is the text after the last '/': "/a/b/c.jpg" gives "c.jpg"; a
                    // path with no '/' gives lastIndexOf -1, so the whole string is kept.
                    String fileName = photoString.substring(photoString.lastIndexOf("/") + 1);
                    new MultiImageManager();
                    // The current time in milliseconds is passed as the first argument; the
                    // returned path is what gets attached to the model.
                    String compressedImagePath = MultiImageManager.compressAndSaveImage(System.currentTimeMillis(), photoString, true, true, true);
                    new StringBuilder("compressedImagePath = ").append(compressedImagePath);
                    try {
                        // Another currentTimeMillis call is made here, so this id can differ from
                        // the value passed to compressAndSaveImage.
                        model.addGroupImage(Long.valueOf(System.currentTimeMillis()), fileName, compressedImagePath, 0, 0, "", "", "", "", 1, 0, null, stampInfo, UploadImageUtil.buildFilterJson(0));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // When the image file cannot be found, the model is never queued and the
                        // handler ends.
                        return false;
                    }
                    model.setNotifyEnabled(false);
                    QueueManager.getInstance().addModel(model, false);
                }
            }
        } catch (Exception e2) {
            // Any other failure is only printed; the handler still returns false below and is
            // removed.
            e2.printStackTrace();
        }
        return false;
    }
}
