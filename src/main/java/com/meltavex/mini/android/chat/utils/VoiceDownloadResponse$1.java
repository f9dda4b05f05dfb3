/*
 * Runnable posted to the application handler after a voice file is saved. It tells the download
 * callback that the download finished.
 */
package com.meltavex.mini.android.chat.utils;

class VoiceDownloadResponse$1 implements Runnable {
    private VoiceDownloadResponse response;

    VoiceDownloadResponse$1(VoiceDownloadResponse voiceDownloadResponse) {
        this.response = voiceDownloadResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.callBack.onDownloadFinished();
    }
}
