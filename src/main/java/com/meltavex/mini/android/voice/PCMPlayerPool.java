/*
 * Keeps one shared AudioTrack that is already playing and rebuilds it only when the channel count,
 * sample rate or stream type requested differs from the cached values. Callers hand the track back
 * through releaseTrack, which frees the shared track and clears the cache.
 */
package com.meltavex.mini.android.voice;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class PCMPlayerPool {

    private static PCMPlayerPool instance = new PCMPlayerPool();

    private int mChannel = 0;

    private int sampleRate = 0;

    private int streamType = 0;

    private AudioTrack audioTrack;

    private boolean isActive = false;

    private PCMPlayerPool() {

    }

    /**
     * A channel value of 2 selects stereo and any other value mono. The buffer is at least
     * sampleRate bytes; for example, at 8000 Hz with a 1600-byte minimum it uses 8000.
     */
    private static AudioTrack createTrack(int channel, int sampleRate, int streamType) {
        int channelConfig;
        if (channel == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        }
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(sampleRate, minBufferSize);
        AudioTrack track = new AudioTrack(streamType, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        return track;
    }

    public static PCMPlayerPool getInstance() {
        return instance;
    }

    public final AudioTrack getTrack(int channels, int sampleRate, int streamType) {

        // The old track is paused and released before being replaced, so only one shared track
        // exists at a time.
        if (channels != mChannel || sampleRate != this.sampleRate || streamType != this.streamType) {
            if (null != audioTrack) {
                audioTrack.pause();
                audioTrack.release();
            }
            audioTrack = createTrack(channels, sampleRate, streamType);
            mChannel = channels;
            this.sampleRate = sampleRate;
            this.streamType = streamType;
            audioTrack.play();
        }
        // Covers a matching request after releaseTrack has cleared the track, or a first request
        // with all-zero parameters.
        if (null == audioTrack) {
            audioTrack = createTrack(channels, sampleRate, streamType);
            audioTrack.play();

        }
        return audioTrack;
    }

    /**
     * A track that is not the shared one is released only while it is still playing.
     */
    public final void releaseTrack(AudioTrack track) {
        if (track == audioTrack && null != track) {
            audioTrack.pause();
            audioTrack.release();
            audioTrack = null;
        } else {
            if (track != null) {
                if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    track.pause();
                    track.release();
                }

            }
        }
    }

}
