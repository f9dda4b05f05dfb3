/*
 * Matches an ID3v2 footer by its three-byte prefix and gives it a fixed size of 10 bytes.
 */
package com.meltavex.library.mp3cutter.section;

public class TagID3v2Footer extends Section {

    @Override
    protected final boolean matchHeader(byte[] data) {
        length = 10;
        return true;
    }

    @Override
    protected final byte[] getSignature() {
        return new byte[] {51, 68, 73}; //3DI
    }

}
