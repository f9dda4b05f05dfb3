package com.meltavex.mini.android.video.uploader;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Token callback; success stores token, ts and, while the token is awaited (20), status 2 without
 * advancing the chain. A failure while the token is awaited (20) stores 21 with error code 100 and
 * starts the next item, with no
 * failure toast.
 */
class ShortVideoNewUploaderChain$5 extends Ks3TokenResponse {
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;

    ShortVideoNewUploaderChain$5(ShortVideoNewUploaderChain chain, VideoUploadItem item) {
        this.chain = chain;
        this.item = item;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response != null && (response instanceof JsonObject)) {
            JsonObject data = (JsonObject) response;
            // Success needs both noError and a non-empty token.
            if (Methods.noError(request, data) && data != null) {
                String date = data.getString("date");
                String result = data.getString("token");
                this.ts = date;
                this.token = result;
                if (!TextUtils.isEmpty(this.token)) {
                    this.item.token = this.token;
                    this.item.ts = this.ts;
                    ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", " old = " + this.item.status);
                    // The signing asks for the token on its own thread while the upload goes on: an
                    // answer that comes after the video is uploaded leaves the later step's status
                    // (set back to 2, the chain uploaded the video again).
                    if (this.item.status == 20) {
                        this.item.status = 2;
                    }
                    ShortVideoNewUploaderChain.logUploadStep(this.item, "jordan-upload", " new = " + this.item.status);
                    ShortVideoNewUploaderChain.persistItem(this.item);
                    VideoQueueHelper.getInstance().updateAllFields(this.item);
                    return;
                }
            }
        }
        // advanceStatus resumes 21 through uploadVideo.
        if (this.item.status == 20) {
            this.item.status = 21;
            this.item.errorCode = 100;
            ShortVideoNewUploaderChain.persistItem(this.item);
            ShortVideoNewUploaderChain.startNextUpload();
        }
    }
}
