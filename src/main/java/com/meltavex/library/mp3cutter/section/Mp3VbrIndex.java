/*
 * Treats an MP3 frame of exactly 156 bytes as a VBR index with zero duration, so it adds no
 * playing time.
 */
package com.meltavex.library.mp3cutter.section;

public class Mp3VbrIndex extends Mp3Frame {

    @Override
    protected final boolean matchHeader(byte[] data) {
        if (super.matchHeader(data) && length == 156) {
            duration = 0;
            return true;
        } else {
            return false;
        }
    }
}
