/*
 * Base class for a recognised block of an MP3 file. matchesSignature compares a fixed byte prefix,
 * then the subclass parses the header and sets length, the section's total size including its
 * header.
 */
package com.meltavex.library.mp3cutter.section;

public abstract class Section {
    
    protected abstract boolean matchHeader(byte[] data);
    protected abstract byte[] getSignature();

    protected int length;

    final boolean matchesSignature(byte[] data) {
        // Reset first, so a failed match leaves -1 and not an earlier section's size.
        length = -1;
        byte[] signature = getSignature();
        if (data == null || data.length < signature.length)
            return false;
        for (int i = 0; i < signature.length; i++) {
            if (data[i] != signature[i]) {
                return false;
            }
        }
        return matchHeader(data);
    }

    public final int getLength() {
        return length;
    }
}
