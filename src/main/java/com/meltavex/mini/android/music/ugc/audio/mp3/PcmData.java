/*
 * Chunk of PCM samples; length -1 marks the end, -1000 an error with errorCode.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public class PcmData {
    private static int ERROR_LENGTH = -1000;
    private static int END_LENGTH = -1;
    int errorCode;
    int length;
    short[] samples;
    private String TAG;
}
