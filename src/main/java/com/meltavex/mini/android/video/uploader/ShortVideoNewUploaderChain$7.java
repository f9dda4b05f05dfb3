/*
 * Handles the reply to the publish request sent by publishVideo. Only a reply that passes
 * Methods.noError and carries result equal to 1 counts as success: the item gets status 5, and
 * advanceStatus calls onPublished, which removes the task and shows the result. Every other reply
 * ends with error code 106, a failure broadcast, status 51 and the next pending item. That
 * includes null, a non-object value, an error reply or any other result.
 */
package com.meltavex.mini.android.video.uploader;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoNewUploaderChain$7 implements INetResponse {
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;

    ShortVideoNewUploaderChain$7(ShortVideoNewUploaderChain chain, VideoUploadItem item) {
        this.chain = chain;
        this.item = item;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response != null && (response instanceof JsonObject)) {
            JsonObject data = (JsonObject) response;
            if (Methods.noError(request, data)) {
                if (data != null && data.containsKey("result") && data.getNum("result") == 1L) {
                    TextUtils.isEmpty(this.item.fullUrl);
                    this.item.status = 5;
                    ShortVideoNewUploaderChain.persistItem(this.item);
                    VideoQueueHelper.getInstance().updateAllFields(this.item);
                    this.chain.advanceStatus(this.item, true);
                    return;
                }
            } else if (data != null && data.containsKey("error_code")) {
                data.getNum("error_code");
                if (data.containsKey("error_msg")) {
                    data.getString("error_msg");
                }
            }
        }
        // Status 51 makes a later advanceStatus call redo only the publish step, since 51 maps to
        // publishVideo.
        this.item.errorCode = 106;
        this.chain.onUploadFailed();
        this.item.status = 51;
        ShortVideoNewUploaderChain.persistItem(this.item);
        ShortVideoNewUploaderChain.startNextUpload();
    }
}
