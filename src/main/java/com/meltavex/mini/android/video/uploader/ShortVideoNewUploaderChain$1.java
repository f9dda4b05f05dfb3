/*
 * Handles the reply to the upload-parameter request that requestObjectKey sends. A reply with a
 * bucketName stores the object key and bucket, moves the video file to a path built with the key,
 * sets status 1 and calls advanceStatus, which starts the video upload. Any other outcome ends at
 * status 11 and hands the queue to the next pending item.
 */
package com.meltavex.mini.android.video.uploader;

import android.text.TextUtils;

import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoNewUploaderChain$1 extends INetResponseWrapper {
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;

    ShortVideoNewUploaderChain$1(ShortVideoNewUploaderChain chain, VideoUploadItem item) {
        this.chain = chain;
        this.item = item;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject data) {
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "getObjectKeyAndBucketName V onSuccess");
        if (data != null) {
            // A missing objectKey reads as 0 through the default and becomes "0", so this text is
            // never empty and the check below fails only on bucketName.
            String objectKey = String.valueOf(data.getNum("objectKey", 0L));
            String bucketName = data.getString("bucketName");
            // This branch has no return: after error code 104 and the failure broadcast it falls
            // through to the status 11 steps below, so the item is stored twice.
            if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(objectKey)) {
                this.item.errorCode = 104;
                ShortVideoNewUploaderChain.persistItem(this.item);
                this.chain.onUploadFailed();
            } else {
                this.item.objectKey = objectKey;
                this.item.bucketName = bucketName;
                ShortVideoNewUploaderChain uploaderChain = this.chain;
                VideoUploadItem uploadItem = this.item;
                String oldPath = uploadItem.videoPath;
                // Same steps as moveVideoFile; both the new and the old path are scanned so the
                // media scanner sees the file at its new place and gone from the old one.
                uploadItem.videoPath = FileUtils.moveToVideoDir(uploadItem.videoPath, uploadItem.objectKey);
                uploaderChain.scanMediaFile(uploadItem.videoPath);
                uploaderChain.scanMediaFile(oldPath);
                VideoQueueHelper.getInstance();
                VideoQueueHelper.updateVideoPath2(uploadItem);
                this.item.status = 1;
                ShortVideoNewUploaderChain.persistItem(this.item);
                VideoQueueHelper.getInstance().updateAllFields(this.item);
                this.chain.advanceStatus(this.item, true);
                return;
            }
        }
        // Reached for null data or an empty bucketName; with null data no error code is set and no
        // failure is broadcast.
        this.item.status = 11;
        ShortVideoNewUploaderChain.persistItem(this.item);
        ShortVideoNewUploaderChain.startNextUpload();
    }

    @Override  // com.meltavex.mini.net.INetResponseWrapper
    public final void onErrorResponse(INetRequest request, JsonValue error) {
        super.onErrorResponse(request, error);
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "getObjectKeyAndBucketName V onFailed");
        this.item.errorCode = 104;
        if (error != null && (error instanceof JsonObject) && ((int) ((JsonObject) error).getNum("error_code", 0L)) == 3001) {
            this.item.errorCode = 107;
        }
        this.item.status = 11;
        ShortVideoNewUploaderChain.persistItem(this.item);
        this.chain.onUploadFailed();
        ShortVideoNewUploaderChain.startNextUpload();
    }
}
