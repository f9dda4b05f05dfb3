/*
 * Matches an ID3v1 tag by its three-byte prefix and gives it a fixed size of 128 bytes.
 */
package com.meltavex.library.mp3cutter.section;

public class TagID3v1Section extends Section {

    @Override
    protected final boolean matchHeader(byte[] data) {
        length = 128;
        return true;
    }

    @Override
    protected final byte[] getSignature() {
        return new byte[] {84, 65, 71}; //TAG
    }

}
