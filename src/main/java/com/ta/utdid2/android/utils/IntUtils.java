/*
 * Converts an int to four big-endian bytes, most significant first.
 */
package com.ta.utdid2.android.utils;

public class IntUtils {
    private static byte[] writeIntBytes(byte[] b, int i) {
        if (b.length != 4) return null;

        // 258 gives {0,0,1,2}; negative values also work, because the byte cast keeps the low
        // eight bits.
        int remainder = i % 256;
        b[3] = (byte) remainder;
        i = i >> 8;
        remainder = i % 256;
        b[2] = (byte) remainder;
        i = i >> 8;
        remainder = i % 256;

        b[1] = (byte) remainder;

        b[0] = (byte) ((i >> 8) % 256);
        return b;
    }

    public static byte[] getBytes(int v)
    {
        byte[] b = new byte[4];
        return writeIntBytes(b,v);
    }
}
