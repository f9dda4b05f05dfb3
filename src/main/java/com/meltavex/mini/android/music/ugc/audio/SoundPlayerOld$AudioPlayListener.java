/*
 * Receives playback callbacks from an audio track task and reports them to the owning
 * SoundPlayerOld through its static helper methods. Each buffering, playing or progress callback
 * passes a state to echoState. The stop and error callbacks also halt speaker/earpiece switching,
 * and onStop goes on to stop the whole player. onPlayError turns the task's error type into an
 * ErrorEvent code.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.music.ugc.audio.mp3.AudioTrackTask$AudioTrackPlayListener;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

public class SoundPlayerOld$AudioPlayListener implements AudioTrackTask$AudioTrackPlayListener {
    private SoundPlayerOld owner;

    public SoundPlayerOld$AudioPlayListener(SoundPlayerOld owner) {
        this.owner = owner;
    }

    @Override
    public final void onBuffering() {
        SoundPlayerOld.echoState(this.owner, SoundPlayerOld$State.LOADING);
        if (SoundPlayerOld.nullPlayListener(this.owner) != null) {
            SoundPlayerOld.nullPlayListener(this.owner);
            SoundPlayerOld.nullSourceString(this.owner);
        }
    }

    @Override
    public final void onStart() {
        if (SoundPlayerOld.nullStatisticsListener(this.owner) != null) {
            SoundPlayerOld.nullStatisticsListener(this.owner).onPlayStart();
        }
    }

    @Override
    public final void onPlaying() {
        SoundPlayerOld.echoState(this.owner, SoundPlayerOld$State.PLAYING);
        if (SoundPlayerOld.nullPlayListener(this.owner) != null) {
            SoundPlayerOld.nullPlayListener(this.owner);
            SoundPlayerOld.nullSourceString(this.owner);
        }
    }

    @Override
    public final void onStop() {
        SoundPlayerOld.echoState(this.owner, SoundPlayerOld$State.FINISHED);
        // Switching is halted before stop(), which calls stopSwitching again, clears the current
        // source and stops the three MP3 services.
        this.owner.speakerSwitcher.stopSwitching();
        this.owner.stop();
    }

    @Override
    public final void onProgress(float progress) {
        // A progress report counts as PLAYING, the same as onPlaying.
        SoundPlayerOld.echoState(this.owner, SoundPlayerOld$State.PLAYING);
        if (SoundPlayerOld.nullPlayListener(this.owner) != null) {
            SoundPlayerOld.nullPlayListener(this.owner);
            SoundPlayerOld.nullSourceString(this.owner);
        }
    }

    @Override
    public final void onPlayError(int type) {
        // Switching is halted first, whether or not an error listener is present.
        this.owner.speakerSwitcher.stopSwitching();
        if (SoundPlayerOld.nullErrorListener(this.owner) != null) {
            int i = 0;
            // Type 1 maps to code 1000 and type 2 to 3000; any other type leaves the code at 0.
            switch (type) {
                case 1:
                    i = 1000;
                    break;
                case 2:
                    i = 3000;
                    break;
            }
            SoundPlayerOld.nullErrorListener(this.owner);
            SoundPlayerOld.nullSourceString(this.owner);
            new ErrorEvent(i, "");
        }
    }
}
