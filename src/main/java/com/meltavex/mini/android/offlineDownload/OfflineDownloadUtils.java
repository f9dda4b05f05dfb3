/*
 * Gives each submitted request a key and passes requests with a non-empty key to the downloader. A
 * key is computed from the URL and parameters only when the request has none. A request with an
 * empty URL gets a null key and is silently dropped.
 */
package com.meltavex.mini.android.offlineDownload;

import android.text.TextUtils;

import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

public class OfflineDownloadUtils {
    public static void submitRequests(List<BaseOfflineRequest> requests) {
        if (requests != null && requests.size() > 0) {
            for (BaseOfflineRequest request : requests) {
                if (request != null) {
                    // A key the caller already set is kept as is; only an empty one is computed.
                    if (TextUtils.isEmpty(request.requestKey)) {
                        request.requestKey = OfflineDownloadUtils.getOfflineRequestKey(request);
                    }
                    if (!TextUtils.isEmpty(request.requestKey)) {
                        OfflineDownloader.getInstance().addOfflineRequest(request);
                    }
                }
            }
        }
    }

    // MD5 of the lower-cased url and parameters
    private static String getOfflineRequestKey(BaseOfflineRequest request) {
        if (request == null) {
            return null;
        }
        JsonObject params = request.getParams();
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder key = new StringBuilder();
        key.append("http_url=").append(url).append("&");
        if (params != null) {
            String[] paramKeys = params.getKeys();
            if (paramKeys != null && paramKeys.length > 0) {
                for (String tempKey : paramKeys) {
                    // Keys are appended in the order getKeys returns them, so that order is part
                    // of the hashed text.
                    key.append(tempKey).append("=").append(params.getJsonValue(tempKey).toString()).append("&");
                }
            }
        }
        // Drops the trailing '&'; the text always ends with one because the URL part appends it
        // even when there are no parameters.
        key.deleteCharAt(key.length() - 1);
        String keyStr = key.toString();
        String result = Md5.toMd5(keyStr.toLowerCase().trim());
        new StringBuilder("getOfflineRequestKey result = ").append(result);
        return result;
    }
}
