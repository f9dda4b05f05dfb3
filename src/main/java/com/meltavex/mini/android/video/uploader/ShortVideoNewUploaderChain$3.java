/*
 * Listens to the video upload started by the runnable that uploadVideo posts. Progress goes to
 * updateProgress. Failure stores status 31 with error code 5 and starts the next item. Success
 * stores the returned URL as videoId, sets status 3 and advances to the cover upload.
 */
package com.meltavex.mini.android.video.uploader;

import android.text.TextUtils;

import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;

class ShortVideoNewUploaderChain$3 implements Ks3UploaderListener {
    private long lastTime;
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;

    ShortVideoNewUploaderChain$3(ShortVideoNewUploaderChain chain, VideoUploadItem item) {
        this.chain = chain;
        this.item = item;
    }

    @Override
    public final void onProgress(int progress) {
        this.chain.updateProgress(progress, this.item);
    }

    @Override
    public final void onFailed(int errorCode, String message) {
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "uploadVideoToKS3  fail message " + message);
        this.item.errorCode = 5;
        this.item.status = 31;
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "status  change 31");
        ShortVideoNewUploaderChain.persistItem(this.item);
        this.chain.onUploadFailed();
        ShortVideoNewUploaderChain.startNextUpload();
    }

    @Override
    public final void onSuccess(String videoUrl) {
        // An empty URL leaves the item at its current status and starts no other item.
        if (!TextUtils.isEmpty(videoUrl)) {
            this.item.videoId = videoUrl;
            ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "uploadVideoToKS3  onSuccess");
            this.item.status = 3;
            ShortVideoNewUploaderChain.persistItem(this.item);
            VideoQueueHelper.getInstance().updateAllFields(this.item);
            // advanceStatus runs before the final progress call, so the cover upload has already
            // started when 100 is reported.
            this.chain.advanceStatus(this.item, true);
            this.chain.updateProgress(100, this.item);
        }
    }
}
