/*
 * Constants for recorded sound: 16000 Hz samples, 16 bits, one channel, a 44-byte WAV header, at
 * most 60 seconds and 20971520 bytes.
 */
package com.meltavex.mini.android.music.ugc;

public class SoundConfig {
    public static int sampleRate = 16000;
    private static int bitDepth = 16;
    private static int channelCount = 1;
    private static int channelBytes = 4;
    private static int maxDurationSeconds = 60;
    private static int wavHeaderSize = 44;
    private static long maxFileSize =  20*1024*1024;
}
