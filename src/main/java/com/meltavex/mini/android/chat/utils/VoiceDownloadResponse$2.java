/*
 * Runnable posted to the application handler when the written voice file is missing or empty. It
 * reports the download as aborted.
 */
package com.meltavex.mini.android.chat.utils;

class VoiceDownloadResponse$2 implements Runnable {
    private VoiceDownloadResponse response;

    VoiceDownloadResponse$2(VoiceDownloadResponse voiceDownloadResponse) {
        this.response = voiceDownloadResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.callBack.onDownloadAborted();
    }
}
