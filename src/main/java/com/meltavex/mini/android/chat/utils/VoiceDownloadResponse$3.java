/*
 * Runnable posted on a download error. It clears the message's isDownloading flag before reporting
 * failure, and both steps run on the application handler's thread.
 */
package com.meltavex.mini.android.chat.utils;

class VoiceDownloadResponse$3 implements Runnable {
    private VoiceDownloadResponse response;

    VoiceDownloadResponse$3(VoiceDownloadResponse voiceDownloadResponse) {
        this.response = voiceDownloadResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.chatMessage.isDownloading = false;
        this.response.callBack.onDownloadFailed();
    }
}
