package com.meltavex.mini.android.newsfeed.insert.model;

import com.meltavex.mini.android.downloadWithNotify.DownloadBaseInfo;

/**
 * Defaults: autoInstall false and targetUrl an empty string. The other fields start unset.
 */
public class AppDownloadInfo extends DownloadBaseInfo {
    public boolean autoInstall = false;
    public int downloadState;
    public String packageName;
    public String savePath;
    public String targetUrl = "";
    /** Where the download was started from, and the name the prompt showed (NewsfeedInsertUtil.downloadApk). */
    public String refer;
    public String fileName;
}
