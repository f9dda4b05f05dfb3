/*
 * Playback states of SoundPlayer, set from its play callbacks.
 */
package com.meltavex.mini.android.music.ugc.audio;

public enum SoundPlayer$State {
	LOADING, PLAYING, FINISHED, SUSPENDED
}
