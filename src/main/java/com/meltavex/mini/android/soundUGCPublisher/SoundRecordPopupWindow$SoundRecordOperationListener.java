package com.meltavex.mini.android.soundUGCPublisher;

/**
 * Result of the voice signature recorder. onRecordFinished comes from the upload thread.
 */
public interface SoundRecordPopupWindow$SoundRecordOperationListener {
    /**
     * success false means the upload failed. voiceLength is in seconds, voiceSize in bytes and
     * voiceRate is the sample rate.
     */
    void onRecordFinished(boolean success, String content, String voiceUrl, long voiceLength, long voiceSize, long voiceRate);

    void onRecordCanceled();
}
