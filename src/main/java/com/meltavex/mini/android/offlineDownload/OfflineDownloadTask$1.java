/*
 * Network callback for one offline download task. When the response is a JSON object that passes
 * the error check, it stores the object in the offline-download cache under the task's key. It
 * then loads each of the request's image URLs. Non-object and error responses are neither cached
 * nor followed by image loads.
 */
package com.meltavex.mini.android.offlineDownload;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class OfflineDownloadTask$1 implements INetResponse {
    private OfflineDownloadTask task;

    OfflineDownloadTask$1(OfflineDownloadTask task) {
        this.task = task;
    }

    // Caches a successful response and preloads the images it refers to
    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        new StringBuilder("response = ").append(value.toJsonString());
        if (value instanceof JsonObject) {
            JsonObject object = (JsonObject) value;
            if (Methods.noError(request, object, false)) {
                JasonFileUtil.getInstance().saveCache(JasonFileUtil$JASONCACHETYPE.OFFLINE_DOWNLOAD, this.task.key, object);
                List<String> imageUrls = this.task.request.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    new StringBuilder("response has image size = ").append(imageUrls.size());
                    for (String imageUrl : imageUrls) {
                        // Loads into the disk cache; a failed image doesn't stop the others.
                        try {
                            RecyclingUtils.loadDrawable(imageUrl, new LoadOptions(), null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs on every path, including non-object and error responses, so the key leaves the
        // pending map and the same request can be queued again later.
        OfflineDownloader.getInstance().removeOfflineRequest(this.task.key);
    }
}
