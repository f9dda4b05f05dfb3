package com.meltavex.mini.android.videochat.recorder;

import com.ksyun.media.streamer.filter.audio.AudioFilterBase;

/**
 * The streamer's audio filter of a flash chat recording: it runs the microphone's PCM through a
 * VoiceChanger set to the chosen voice.
 */
public class KSYFCAudioFilter extends AudioFilterBase {
    private final VoiceChanger voiceChanger = new VoiceChanger();

    public final void setSoundFilterType(FCSoundFilterType type) {
        voiceChanger.setFilterType(type);
    }

    /**
     * Changes len samples of mono 44100 Hz PCM; with NONE the input comes back unchanged.
     */
    public final short[] process(short[] pcm, int len) {
        return voiceChanger.processAudio(pcm, len);
    }
}
