/*
 * Encodes bytes to standard Base64 text bytes (A–Z, a–z, 0–9, '+', '/', padded with '=') and
 * decodes them back, using two lookup tables built in static blocks. encode handles full
 * three-byte groups in a loop, then the one- or two-byte remainder with padding. decode reads four
 * characters at a time and sizes its output from the unpadded length. Neither method skips
 * whitespace or line breaks; isArrayByteBase64 checks that every byte is an alphabet character or
 * '='.
 */
package com.meltavex.mini.android.utils;

public final class Base64 {

    private static final int BASE64_TABLE_SIZE = 64;

    private static final int BITS_PER_TWO_BYTES = 16;
    private static final int BITS_PER_THREE_BYTES = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BYTES_PER_GROUP = 4;
    private static final int SIGN = -128;
    private static final byte PAD = '=';
    private static final int BYTE_MASK = 0xFF;
    
    /**
     * Maps a character code from 0 to 254 to its 6-bit value; every other slot holds -1, and a
     * negative input byte throws ArrayIndexOutOfBoundsException.
     */
    private static byte [] DECODE_TABLE = new byte[0xFF];
    static{
    	for(int i=0;i<DECODE_TABLE.length;++i){
    		DECODE_TABLE[i] = (byte)0xFFFFFFFF;
    	}
    	/* 范围 A - Z : 范围 a-z: 范围0-9 */
	    for (int i = 'Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte)(i - 'A');
	    for (int i = 'z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte)(i - 'a' + 26);
	    for (int i = '9'; i >= '0'; i--) DECODE_TABLE[i] = (byte)(i - '0' + 52);
	    DECODE_TABLE['+'] = (byte)(62);//'+'
	    DECODE_TABLE['/'] = (byte)(63);//'/'
    }
    /**
     * Reverse of DECODE_TABLE: 6-bit value 0–63 to character code.
     */
    private static byte[] ENCODE_TABLE = new byte[BASE64_TABLE_SIZE];
    static{
	    /* 范围 A - Z */
	    for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (byte)('A' + i);

	    /* 范围 a- z*/
	    for (int i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (byte)('a' + j);

	    /* 范围0-9 */
	    for (int i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (byte)('0' + j);
	    ENCODE_TABLE[62] = (byte)'+';
	    ENCODE_TABLE[63] = (byte)'/';
    }
    /**
     * 解码
     */
	public static byte[] decode(byte[] input) {
        if (input.length == 0) return new byte[0];

        // Only complete four-character groups are decoded, so any trailing characters beyond a
        // multiple of four are ignored.
        int count = input.length / BYTES_PER_GROUP;
        int i = input.length;
        // Strips trailing '=' to get the unpadded length, and input made only of '=' decodes to
        // empty. The output size is that length minus one per group: "TWE=" has i=3 and count=1,
        // giving 2 bytes.
        while (input[i - 1] == PAD)
            if(--i == 0)return new byte[0];

        byte[] result = new byte[i - count];
        int k = 0;

        for (i=0; i<count; i++) {
            int pos = i * BYTES_PER_GROUP;

            byte base64_0 = DECODE_TABLE[input[pos    ]];  // can throw array index out of bounds
            byte base64_1 = DECODE_TABLE[input[pos + 1]];
            byte base64_2 = input[pos + 2];
            byte base64_3 = input[pos + 3];
            // "xx==" carries one byte: the first value's 6 bits over the top 2 bits of the second.
            // Example: "TQ==" gives (19<<2)|(16>>4) = 77.
            if (base64_2 == PAD) {
                // 只有两个字节是编码的. 剩下的两个字节用0补位
                result[k] = (byte)((base64_0<<2) | (base64_1>>4));
                k += 3;
                continue;
            } else if (base64_3 == PAD) {
                // 三个编码字节. 剩余的字节使用0补位
                base64_2 = DECODE_TABLE[base64_2];
                result[k  ] = (byte)((base64_0<<2) | (base64_1>>4));
                result[k+1] = (byte)((base64_1<<4) | ((base64_2>>2) & 0x0F));
                k += 3;
                continue;
            }

            // A full group packs four 6-bit values into three bytes, and the byte casts drop high
            // bits left over from the shifts. Example: "TWFu" is 19, 22, 5, 46 and decodes to 77,
            // 97, 110.
            base64_2 = DECODE_TABLE[base64_2];
            base64_3 = DECODE_TABLE[base64_3];
            result[k] = (byte)((base64_0<<2) | (base64_1>>4));
            result[k+1] = (byte)((base64_1<<4) | ((base64_2>>2) & 0x0F));
            result[k+2] = (byte)((base64_2<<6) | base64_3);
            k += 3;
        }
        return result;
    }

    /**
     * 编码
     */
    public static byte[] encode(byte[] input) {
        // The output holds four bytes for each started three-byte group. Example: 4 input bytes
        // are 32 bits, one full group plus 8 bits left, so 8 output bytes ending in "==".
        int dataBits = input.length * BITS_PER_BYTE;
        int remainderBits = dataBits % BITS_PER_THREE_BYTES;
        int groupCount = dataBits / BITS_PER_THREE_BYTES;
        byte[] out = new byte[remainderBits != 0 ? (groupCount + 1) * BYTES_PER_GROUP : groupCount * BYTES_PER_GROUP];
        int group;
        for (group = 0; group < groupCount; group++) {
            int ip = group * 3;
            byte i0 = input[ip];
            byte i1 = input[ip + 1];
            byte i2 = input[ip + 2];
            byte low1 = (byte) (i1 & 0x0F);
            byte low0 = (byte) (i0 & 0x03);
            int op = group * BYTES_PER_GROUP;
            // Java bytes are signed, so a right shift copies the sign bit; for negative input the
            // XOR and the byte cast clear those copies, leaving the top 6, 4 or 2 bits as an index
            // of 0 or more.
            byte o0 = (byte)((i0 & SIGN) == 0 ? (i0>>2) : ((i0>>2) ^ 0xC0));
            byte o1 = (byte)((i1 & SIGN) == 0 ? (i1>>4) : ((i1>>4) ^ 0xF0));
            byte o2 = (byte)((i2 & SIGN) == 0 ? (i2>>6) : ((i2>>6) ^ 0xFC));
            out[op] = ENCODE_TABLE[o0];
            // The second character takes i0's low 2 bits above i1's top 4 bits; the third takes
            // i1's low 4 bits above i2's top 2 bits.
            out[op + 1] = ENCODE_TABLE[o1 | low0 << 4];
            out[op + 2] = ENCODE_TABLE[low1 << 2 | o2];
            out[op + 3] = ENCODE_TABLE[i2 & 0x3F];
        }

        // 剩余 1 或 2 个字节
        int ip = group * 3;
        int op = group * BYTES_PER_GROUP;
        // One leftover byte gives two characters and two '='. Example: 77 yields 'T' from 19 and
        // 'Q' from 1<<4 = 16.
        if (remainderBits == BITS_PER_BYTE) {
            byte i0 = input[ip];
            byte low0 = (byte) (i0 & 0x03);
            byte o0 = (byte)((i0 & SIGN) == 0 ? (i0>>2) : ((i0>>2) ^ 0xC0));
            out[op] = ENCODE_TABLE[o0];
            out[op + 1] = ENCODE_TABLE[low0 << 4];
            out[op + 2] = PAD;
            out[op + 3] = PAD;
            return out;
        }
        // Two leftover bytes give three characters and one '='; the last character has zeros in
        // its low 2 bits.
        if (remainderBits == BITS_PER_TWO_BYTES) {
            byte i0 = input[ip];
            byte i1 = input[ip + 1];
            byte low1 = (byte) (i1 & 0x0F);
            byte low0 = (byte) (i0 & 0x03);
            byte o0 = (byte)((i0 & SIGN) == 0 ? (i0>>2) : ((i0>>2) ^ 0xC0));
            byte o1 = (byte)((i1 & SIGN) == 0 ? (i1>>4) : ((i1>>4) ^ 0xF0));
            out[op] = ENCODE_TABLE[o0];
            out[op + 1] = ENCODE_TABLE[o1 | low0 << 4];
            out[op + 2] = ENCODE_TABLE[low1 << 2];
            out[op + 3] = PAD;
        }
        return out;
    }
    /**
     * '=' is accepted at any position, not only at the end.
     */
    private static boolean isBase64Char(byte value) {
        return value == '=' || (DECODE_TABLE[value] != -1);
    }
    private static boolean isArrayByteBase64 (byte [] arrayOctet){
        int length = arrayOctet.length;
        // An empty array counts as valid.
        if (length == 0)return true;
        for (int index = 0; index < length; index++) {
            if (!isBase64Char(arrayOctet[index])) return false;
        }
        return true;
    }
    
}
