/*
 * Reads fields from a byte array, where each field is a two-byte big-endian length followed by
 * that many bytes. Every readString or readBigInteger call advances the shared position, so fields
 * must be read in the order they were written.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public class EncodeInputStream extends ByteArrayInputStream {
    public EncodeInputStream(byte[] bytes) {
        super(bytes);
    }

    private EncodeInputStream(byte[] bytes, int offset,
            int length) {
        super(bytes, offset, length);
    }

    private int readUnsignedShort() throws EOFException {
        int high = read();
        int low = read();
        if ((high | low) < 0)
            throw new EOFException();
        return (high << 8) + low;
    }

    /**
     * Example: prefix bytes 0x01 0x2C give a length of 300. If either read returns -1 at the end
     * of the data, the OR of the two is negative and EOFException is thrown.
     */
    private byte[] readLengthPrefixedBytes() throws IOException {
        int high = read();
        int low = read();
        if ((high | low) < 0)
            throw new EOFException();
        byte[] bytes = new byte[(high << 8) + low];
        read(bytes);
        return bytes;
    }

    public final String readString() throws IOException {
        return new String(readLengthPrefixedBytes());
    }

    public final BigInteger readBigInteger() throws IOException {
        return new BigInteger(readLengthPrefixedBytes());
    }
}
