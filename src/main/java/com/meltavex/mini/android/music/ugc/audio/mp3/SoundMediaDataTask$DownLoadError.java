/*
 * Error kinds: missing local source, temp-file or cache failure, network failure, or unknown.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public enum SoundMediaDataTask$DownLoadError {
    ERROR_UNKNOW,
    ERROR_SOURCE,
    ERROR_FILE,
    ERROR_NET;  
}
