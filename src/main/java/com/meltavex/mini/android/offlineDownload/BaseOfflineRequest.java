/*
 * Base type for offline-download requests; subclasses also list image URLs to preload.
 */
package com.meltavex.mini.android.offlineDownload;

import java.util.List;

public abstract class BaseOfflineRequest implements IOfflineRequest {
    public String requestKey;

    public abstract List<String> getImageUrls();
}
