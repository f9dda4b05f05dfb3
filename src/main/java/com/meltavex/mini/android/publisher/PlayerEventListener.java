/*
 * Receives SoundPlayer callbacks for the player view. Only the finish event acts: it stops the
 * view's playback when the finished source id equals the id of the sound set on the view. A finish
 * from any other source is ignored.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;

class PlayerEventListener implements SoundPlayer$SoundPlayListerner {
    private PublisherPlayerView owner;

    PlayerEventListener(PublisherPlayerView view) {
        this.owner = view;
    }

    @Override
    public final void onPlayLoading(String sourceId) {
    }

    @Override
    public final void onPlayFinished(String sourceId) {
        // Without an id or a sound there is nothing to match, so the event is dropped.
        if (sourceId == null || this.owner.soundData == null) {
            return;
        }
        if (sourceId.equals(this.owner.soundData.soundId)) {
            this.owner.stopPlayback();
        }
    }

    @Override
    public final void onProgress(String sourceId, float percent) {
    }

    @Override
    public final void onPlayStarted(String sourceId) {
    }

    @Override
    public final void onPlayStartFailed(String sourceId) {
    }

    @Override
    public final void onPlayPause() {
    }

    @Override
    public final void onPlayResume() {
    }

    @Override
    public final void onPlayStop(String sourceId) {
    }
}
