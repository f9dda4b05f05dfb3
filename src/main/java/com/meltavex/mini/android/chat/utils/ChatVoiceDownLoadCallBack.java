/*
 * Notifications for a voice download starting, failing, finishing or being aborted.
 */
package com.meltavex.mini.android.chat.utils;

public interface ChatVoiceDownLoadCallBack {
    public void onDownloadStart();

    public void onDownloadFailed();

    public void onDownloadFinished();

    public void onDownloadAborted();
}
