/*
 * Listens to the cover upload. An error stores status 41 with error code 105, broadcasts failure
 * and starts the next item. Success stores the cover URL, sets status 4 and advances to
 * publishing.
 */
package com.meltavex.mini.android.video.uploader;

import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;

class ShortVideoNewUploaderChain$6 implements CoverUploaderListener {
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;

    ShortVideoNewUploaderChain$6(ShortVideoNewUploaderChain chain, VideoUploadItem item) {
        this.chain = chain;
        this.item = item;
    }

    /**
     * Nothing happens on start; uploadCover already stored status 40.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError() {
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "uploadCoverForKs  onFailed");
        this.item.errorCode = 105;
        this.item.status = 41;
        ShortVideoNewUploaderChain.persistItem(this.item);
        this.chain.onUploadFailed();
        ShortVideoNewUploaderChain.startNextUpload();
    }

    @Override
    public final void onSuccess(String thumbUrl) {
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "uploadCoverForKs  onSuccess");
        this.item.thumbUrl = thumbUrl;
        ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", "封面地址" + this.item.thumbUrl);
        // From here on thumbPath holds the URL, not a local file path.
        this.item.thumbPath = thumbUrl;
        this.item.status = 4;
        ShortVideoNewUploaderChain.persistItem(this.item);
        VideoQueueHelper.getInstance().updateAllFields(this.item);
        // Status 4 makes advanceStatus call publishVideo.
        this.chain.advanceStatus(this.item, true);
    }
}
