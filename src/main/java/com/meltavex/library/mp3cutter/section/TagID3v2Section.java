/*
 * Matches an ID3v2 tag header and sets its length to the size stored in header bytes 6 to 9, plus
 * the 10-byte header.
 */
package com.meltavex.library.mp3cutter.section;

public class TagID3v2Section  extends Section  {

    private static int readSyncSafeInt(byte[] data, int offset) {
        int val = 0;
        // Synchsafe decoding: each of the four bytes adds only its low 7 bits. Example: bytes 0,
        // 0, 2, 1 give (2<<7)|1 = 257, so length becomes 267.
        for (int i = 0 ; i < 4; i++) {
            val <<= 7;
            val |= (data[i + offset] & 0x7F);
        }
        return val;
    }

    @Override
    protected final boolean matchHeader(byte[] data) {
        if (data.length < 10) {
            throw new RuntimeException("need at least 10 bytes for parsing");
        }
        int length = readSyncSafeInt(data, 6);
        this.length = length + 10;
        return true;
    }

    @Override
    protected final byte[] getSignature() {
        return new byte[] {73, 68, 51}; //ID3
    }
}
