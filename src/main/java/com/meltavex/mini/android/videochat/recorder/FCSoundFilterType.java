package com.meltavex.mini.android.videochat.recorder;

/**
 * Voice effects of a flash chat recording, as the pitch shift in semitones that VoiceChanger hands to SoundTouch:
 * NONE leaves the sound as it is, BABY and GIRL raise the voice and MAN lowers it.
 */
public enum FCSoundFilterType {
    NONE(0.0f),
    BABY(8.0f),
    GIRL(5.0f),
    MAN(-5.0f);

    private final float pitch;

    FCSoundFilterType(float pitch) {
        this.pitch = pitch;
    }

    public final float getPitch() {
        return pitch;
    }
}
