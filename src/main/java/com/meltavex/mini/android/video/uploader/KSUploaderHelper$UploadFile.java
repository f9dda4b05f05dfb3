/*
 * A serializable record of one file being uploaded, passed between the response callbacks and the
 * handler inside Message bundles. It holds the local file, the object key reported on success, and
 * the progress and status fields that the callbacks overwrite as the upload moves on. Status 0 is
 * idle, 1 to 7 mark the steps of progress and success, and 8 to 12 are the failure codes that the
 * callbacks set on error.
 */
package com.meltavex.mini.android.video.uploader;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.video.VideoUploadItem;

import java.io.File;
import java.io.Serializable;

// 上传文件类
class KSUploaderHelper$UploadFile implements Serializable {
    private static final long serialVersionUID = 1L;
    private String            bucketName;
    String                    objectKey;
    private long              time;
    File                      file;
    private Drawable          icon;

    int                       progress;
    int                       status;
    static final int STATUS_IDLE = 0;
    static final int STATUS_STARTED = 1;
    static final int STATUS_PROGRESS = 2;
    static final int STATUS_INITIATED = 3;
    static final int STATUS_PART_PROGRESS = 4;
    static final int STATUS_PARTS_LISTED = 5;
    static final int STATUS_COMPLETE = 6;
    static final int STATUS_FINISHED = 7;
    static final int STATUS_FAIL = 8;
    static final int STATUS_INITIATE_FAILED = 9;
    static final int STATUS_PART_FAILED = 10;
    static final int STATUS_LIST_FAILED = 11;
    static final int STATUS_COMPLETE_FAILED = 12;

    private KSUploaderHelper owner;

    public KSUploaderHelper$UploadFile(KSUploaderHelper uploaderHelper,VideoUploadItem videoUploadItem) {
        // videoUploadItem.videoPath must not be null, since new File(null) throws
        // NullPointerException. The uploaded object key comes from the item.
        this.file = new File(videoUploadItem.videoPath);
        this.progress = 0;
        this.status = 0;
        this.objectKey = videoUploadItem.objectKey;
    }

    /**
     * objectKey stays null with this constructor, so a success report for such a file passes null
     * to onSuccess.
     */
    private KSUploaderHelper$UploadFile(KSUploaderHelper uploaderHelper,File file) {
        this.file = file;
        this.progress = 0;
        this.status = 0;
    }

    private KSUploaderHelper$UploadFile(KSUploaderHelper uploaderHelper,String fileName) {
        this.file = new File(fileName);
        this.progress = 0;
        this.status = 0;
    }

    @Override
    public String toString() {
        // For a file named a.mp4 at status 2 and 40 percent, this gives
        // "a.mp4,upload?2,progress:40".
        return String.valueOf(this.file.getName()) + ",upload?" + this.status
                + ",progress:" + this.progress;
    }
}
