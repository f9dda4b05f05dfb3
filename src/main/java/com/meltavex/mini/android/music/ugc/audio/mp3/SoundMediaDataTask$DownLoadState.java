/*
 * Download states, starting at IDLE, then READY, START, ING per chunk, and ending at FINISH,
 * CANCEL, ERROR or FILEEXIST.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public enum SoundMediaDataTask$DownLoadState {
    DOWNLOAD_FILEEXIST,
    DOWNLOAD_IDLE,
    DOWNLOAD_READY,
    DOWNLOAD_START,
    DOWNLOAD_ING,
    DOWNLOAD_FINISH,
    DOWNLOAD_CANCEL,
    DOWNLOAD_ERROR;
}
