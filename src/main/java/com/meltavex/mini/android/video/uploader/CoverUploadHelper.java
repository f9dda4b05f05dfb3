package com.meltavex.mini.android.video.uploader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.FileUploader;
import com.meltavex.mini.android.video.FileUploader$UploadListener;
import com.meltavex.mini.android.video.VideoUploadItem;

/**
 * Uploads the cover image (thumbPath) of a short video as file type 2, the same way
 * VideoUploadUtil.uploadThumbnail does, and tells the listener the cover's url.
 */
public class CoverUploadHelper {
    private CoverUploaderListener listener;

    public final void setListener(CoverUploaderListener listener) {
        this.listener = listener;
    }

    public final void uploadCover(VideoUploadItem item) {
        final CoverUploaderListener callback = listener;
        if (callback != null) {
            callback.onStart();
        }
        FileUploader.INSTANCE.uploadFile(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET",
                "" + Variables.user_id, System.currentTimeMillis() + "", item.token, item.thumbPath, 2,
                new FileUploader$UploadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(String thumbUrl) {
                        if (callback != null) {
                            callback.onSuccess(thumbUrl);
                        }
                    }

                    @Override
                    public void onFailed(int reason, String msg) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }
}
