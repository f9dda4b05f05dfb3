/*
 * Kinds of playback failure passed to the callback's onError.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public enum SoundMediaPlayTask$MediaPlayError {
    ERROR_UNKNOW,
    ERROR_CREATE,
    ERROR_PLAYING,
    ERROR_DATA
}
