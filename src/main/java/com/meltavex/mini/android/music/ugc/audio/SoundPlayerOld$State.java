/*
 * Playback states that the play listener passes to echoState.
 */
package com.meltavex.mini.android.music.ugc.audio;

public enum SoundPlayerOld$State {
    LOADING,
    PLAYING,
    FINISHED,
    SUSPENDED
}
