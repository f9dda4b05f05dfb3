/*
 * URL and JSON parameters used both to send a request and to key it.
 */
package com.meltavex.mini.android.offlineDownload;

import com.meltavex.mini.utils.json.JsonObject;

public interface IOfflineRequest {
    JsonObject getParams();

    String getUrl();
}
