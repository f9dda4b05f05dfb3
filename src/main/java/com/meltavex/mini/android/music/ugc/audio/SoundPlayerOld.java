/*
 * Player that owns a speaker/earpiece switcher and three MP3 service instances. The static
 * initializer builds it once through the private constructor. The static helpers take a player and
 * return a fixed value: echoState returns the state it is given, and the others return null. The
 * listener classes call these helpers. stop() tears playback down and is called by both the focus
 * listener and the play listener's onStop.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.cache.file.factory.AudioCacheFactory;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.mp3.MyService;
import com.meltavex.mini.android.sensor.SpeakerEarcapSwitcher;

public class SoundPlayerOld {
    private String currentSource;
    SpeakerEarcapSwitcher speakerSwitcher;
    private MyService mp3ServicePrimary;
    private MyService mp3ServiceSecondary;
    private MyService mp3ServiceTertiary;

    static {
        new SoundPlayerOld();
    }

    private SoundPlayerOld() {
        SoundPlayerOld$State state = SoundPlayerOld$State.FINISHED;
        AudioCacheFactory.getInstance();
        // The switcher is built from the application context that the base application class
        // supplies, so that context must already be available when the class loads.
        this.speakerSwitcher = new SpeakerEarcapSwitcher(RenrenApplication.getContext());
        this.mp3ServicePrimary = new MyService();
        this.mp3ServiceSecondary = new MyService();
        this.mp3ServiceTertiary = new MyService();
        new SoundPlayerOld$1(this);
    }

    static SoundPlayerOld$SoundPlayListerner nullPlayListener(SoundPlayerOld old) {
        return null;
    }

    /**
     * Returns its state argument unchanged and does not read the player.
     */
    static SoundPlayerOld$State echoState(SoundPlayerOld old, SoundPlayerOld$State state) {
        return state;
    }

    static String nullSourceString(SoundPlayerOld old) {
        return null;
    }

    static SoundPlayerOld$SoundPlayErrorListerner nullErrorListener(SoundPlayerOld old) {
        return null;
    }

    static VoiceStatusStatiticsListener nullStatisticsListener(SoundPlayerOld old) {
        return null;
    }

    /**
     * Stops switching, clears the current source, then stops each non-null MP3 service in turn. It
     * can be called again after stopSwitching, as onStop does.
     */
    public final void stop() {
        this.speakerSwitcher.stopSwitching();
        this.currentSource = null;
        if (this.mp3ServicePrimary != null) {
            this.mp3ServicePrimary.stopService();
        }
        if (this.mp3ServiceSecondary != null) {
            this.mp3ServiceSecondary.stopService();
        }
        if (this.mp3ServiceTertiary != null) {
            this.mp3ServiceTertiary.stopService();
        }
    }
}
