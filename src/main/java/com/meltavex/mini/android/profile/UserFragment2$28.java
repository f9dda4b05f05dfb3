/*
 * Tracks voice signature playback for the fragment. Only two callbacks act: a finish stops
 * playback, and progress updates the shown remaining duration.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;

class UserFragment2$28 implements SoundPlayer$SoundPlayListerner {
    private UserFragment2 fragment;

    UserFragment2$28(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayFinished(String id) {
        new StringBuilder("onPlayStop:: id is ").append(id);
        // A null id or any id other than mVoiceUrl is ignored, so finishing some other sound does
        // not stop this one.
        if ((id != null) && id.equals(this.fragment.mVoiceUrl)) {
            this.fragment.stopSoundPlay();
        }
    }

    @Override
    public final void onPlayLoading(String id) {
    }

    @Override
    public final void onPlayPause() {
    }

    @Override
    public final void onPlayResume() {
    }

    @Override
    public final void onPlayStartFailed(String id) {
        new StringBuilder("onPlayingPause:: id is ").append(id);
    }

    @Override
    public final void onPlayStarted(String id) {
        new StringBuilder("onPlayStart:: id is ").append(id);
    }

    @Override
    public final void onPlayStop(String id) {
        new StringBuilder("onPlayCompelete:: id is ").append(id);
    }

    @Override
    public final void onProgress(String id, float playTime) {
        new StringBuilder("onPlayingProgress:: id is ").append(id).append(", playTime is ").append(playTime);
        // playTime is truncated before subtracting. With voiceDuration 10 and playTime 3.7, played
        // is 3 and 7 is shown. Once played exceeds voiceDuration, 0 is shown rather than a
        // negative number.
        int played = ((int)playTime);
        if (this.fragment.voiceDuration >= played) {
            UserFragment2.showSoundRecordPopupOnUiFor(this.fragment, this.fragment.voiceDuration - played);
        }
        else {
            UserFragment2.showSoundRecordPopupOnUiFor(this.fragment, 0);
        }
    }
}
