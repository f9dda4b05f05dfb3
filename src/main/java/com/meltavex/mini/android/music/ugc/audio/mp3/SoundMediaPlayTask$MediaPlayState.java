/*
 * States the play task records, from idle and waiting through playing, stopped, paused or error.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public enum SoundMediaPlayTask$MediaPlayState {
    MEDIAPLAY_IDLE,
    MEDIAPLAY_WAIT,
    MEDIAPLAY_START,
    MEDIAPLAY_ING,
    MEDIAPLAY_STOP,
    MEDIAPLAY_PAUSE,
    MEDIAPLAY_ERROR
}
