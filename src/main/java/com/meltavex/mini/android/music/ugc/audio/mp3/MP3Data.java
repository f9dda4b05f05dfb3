/*
 * Chunk of MP3 bytes; length -1 marks the end, -1000 an error.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public class MP3Data {
    private static int ERROR_LENGTH = -1000;
    private static int END_LENGTH = -1;
    byte[] data;
    int errorCode;
    int length;
    private String TAG;
}
