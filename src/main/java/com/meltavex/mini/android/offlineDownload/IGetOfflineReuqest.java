/*
 * Supplies an offline request to queue, or null to skip it.
 */
package com.meltavex.mini.android.offlineDownload;

public interface IGetOfflineReuqest {
    BaseOfflineRequest getOfflineRequest();
}
