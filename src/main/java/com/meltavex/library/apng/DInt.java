/*
 * Decodes a variable-length unsigned number of up to 4 bytes, lowest group first. value and
 * byteCount build up across accumulate calls until a byte arrives without the continuation bit,
 * and reset must clear them before the next number.
 */
package com.meltavex.library.apng;

public class DInt {
    private static int mask29Bits = 536870911;
    private static int mask7Bits = 127;
    private static byte signByte = Byte.MIN_VALUE;
    private static int zero;
    private static int mask7BitsAlt = 127;
    private static int mask14Bits = 16383;
    private static int mask21Bits = 2097151;
    private static int mask29BitsAlt = 536870911;
    private byte byteCount;
    private int value;

    private int readVarInt(byte[] bArr, int i, byte[] bArr2) {
        do {
        } while (accumulate(bArr[this.byteCount + i]));
        bArr2[0] = this.byteCount;
        return this.value;
    }

    // The first three bytes carry 7 bits and a continuation flag, the fourth carries all 8 bits.
    public final boolean accumulate(byte b) {
        // A fifth byte for one number is an error.
        if (this.byteCount > 3) {
            throw new IllegalStateException("DInt read more than 4 bytes data");
        }
        int i;
        if (this.byteCount != 3) {
            i = 1;
        } else {
            i = 0;
        }
        // Bytes 0x85 0x01 give 5, then 1 << 7 = 128, so 133 after 2 bytes; the fourth byte adds
        // all 8 bits at shift 21, for up to 29 bits in total.
        this.value |= i != 0 ? (b & mask7Bits) << (this.byteCount * 7) : (b & 255) << (this.byteCount * 7);
        int i2 = this.byteCount + 1;
        this.byteCount = (byte) i2;
        return (b & signByte) != 0 && i != 0;
    }

    public final int getValue() {
        return this.value;
    }

    public final byte countBytes(byte[] bArr, int i) {
        // Reads from i + byteCount, so without a reset it continues after the bytes already taken.
        do {
        } while (accumulate(bArr[this.byteCount + i]));
        return this.byteCount;
    }

    public final void reset() {
        this.value = 0;
        this.byteCount = (byte) 0;
    }

    public final byte getByteCount() {
        return this.byteCount;
    }
}
