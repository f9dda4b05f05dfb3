/*
 * Builds a byte buffer in the layout EncodeInputStream reads: each BigInteger or String becomes a
 * two-byte big-endian length followed by its bytes.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class EncodeOutputStream extends ByteArrayOutputStream {
    /**
     * write bytes prefixed by their length as an unsigned short
     */
    private void writeLengthPrefixed(byte[] bytes)
            throws IOException {
        int length = bytes.length;
        assert (length < 65535);
        // The high byte goes first, then the low byte. Length 300 becomes 0x01 then 0x2C, which
        // the reader rebuilds as (high << 8) + low.
        write(0xFF & length >>> 8);
        write(0xFF & length);
        write(bytes);
    }

    /**
     * write unsignedShort
     */
    private void writeUnsignedShort(int value) {
        write(0xFF & value >>> 8);
        write(0xFF & value);
    }

    /**
     * write big integer
     */
    public final void writeBigInteger(BigInteger value)
            throws IOException {
        writeLengthPrefixed(value.toByteArray());
    }

    /**
     * write string
     */
    public final void write(String value) throws IOException {
        // Uses the platform default charset, as readString does on the reading side.
        writeLengthPrefixed(value.getBytes());
    }
}
