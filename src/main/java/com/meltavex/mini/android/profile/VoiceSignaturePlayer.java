/*
 * Listener for the shared SoundPlayer singleton that the click handler uses to read state, compare
 * URLs and start playback. getVoiceSignature and getPlayUrl both return null, so the click handler
 * returns at its first null check. The start, finish, stop, loading and start-failed callbacks
 * pass their id to isValid and ignore the result. The progress, error, pause and resume callbacks
 * have empty bodies.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

public class VoiceSignaturePlayer implements SoundPlayer$SoundPlayErrorListerner,
		SoundPlayer$SoundPlayListerner {

	static VoiceSignaturePlayer$VoiceSignature getVoiceSignature(VoiceSignaturePlayer player) {
		return null;
	}

	static String getPlayUrl(VoiceSignaturePlayer player) {
		return null;
	}

	private boolean isValid(String id) {
		return ((!TextUtils.isEmpty(id)) && id.equals(null));
	}

	@Override
	public final void onProgress(String id, float progress) {
	}

	@Override
	public final void onError(ErrorEvent errorEvent) {
	}

	@Override
	public final void onPlayStarted(String id) {
		isValid(id);
	}

	@Override
	public final void onPlayFinished(String id) {
		isValid(id);
	}

	@Override
	public final void onPlayStop(String id) {
		isValid(id);
	}

	@Override
	public final void onPlayLoading(String id) {
		isValid(id);
	}

	@Override
	public final void onPlayStartFailed(String id) {
		isValid(id);
	}

	@Override
	public final void onPlayPause() {
	}

	@Override
	public final void onPlayResume() {
	}

	/**
	 * Locks only this instance. The state itself is read from the SoundPlayer singleton, which
	 * every caller shares.
	 */
	public final synchronized SoundPlayer$State getState() {
		return SoundPlayer.getInstance().getState();
	}

	/**
	 * Static because the current URL belongs to the singleton, not to any one player.
	 */
	protected static String getCurrentUrl() {
		return SoundPlayer.getInstance().getCurrentUrl();
	}

	protected final void play() {
		// This object is passed for two arguments, matching the error and play listener interfaces
		// it implements, so SoundPlayer events reach the callbacks above.
		SoundPlayer.getInstance().play(null, null, this, this, null);
	}
}
