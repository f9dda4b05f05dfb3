/*
 * Process-wide playback defaults (mono, 8000 Hz, music stream); only the stream type has a setter.
 */
package com.meltavex.mini.android.voice;

import android.media.AudioManager;

/**
 * 播放设备配置。
 * 
 */
public final class PCMPlayerSetting {
    public static int channels = 1;

    public static int sampleRate = 8000;

    public static int streamType = AudioManager.STREAM_MUSIC;

    public static void setStreamType(int aStreamType) {
        streamType = aStreamType;
    }
}
