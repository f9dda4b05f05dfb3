/*
 * Listens to an AudioTrack's position updates: each periodic notification passes a running count,
 * starting at 1, to AudioTrackTask.notifyPosition, while marker events do nothing.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import android.media.AudioTrack;

class AudioTrackTask$1 implements AudioTrack.OnPlaybackPositionUpdateListener {
    private AudioTrackTask audioTask;
    private int time = 1;

    AudioTrackTask$1(AudioTrackTask audioTask) {
        this.audioTask = audioTask;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        AudioTrackTask.notifyPosition(this.audioTask, this.time++);
    }
}
