/*
 * Base data for an emotion package: id, name, URLs, and download progress and status. A new
 * package has status 2, progress 0 and packageId 0.
 */
package com.meltavex.mini.android.ui.emotion.common;

public class DIYEmotionPackage {
    private static int defaultStatusCode = 0;
    private static int statusActive = 2;
    private static int statusPending = 1;
    public String bigThumbUrl;
    public String downloadUrl;
    public String mPackageName;
    public int mProgress;
    public int mStatus;
    private String maxFileBytes1;
    private String maxFileBytes4;
    public int packageId;

    public DIYEmotionPackage() {
        this.mStatus = statusActive;
        this.mProgress = 0;
        this.packageId = defaultStatusCode;
    }
}
