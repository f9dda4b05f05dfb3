/*
 * Receives playback statistics: the start of play and numbered events.
 */
package com.meltavex.mini.android.music.ugc;

public interface VoiceStatusStatiticsListener {
	public void onPlayStart();
	public void onEvent(int type);
}
