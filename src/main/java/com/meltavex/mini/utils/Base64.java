/*
 * Encodes bytes to standard Base64 text and decodes it back, using a 64-symbol alphabet and a
 * 128-entry reverse table built in the static block. encode packs each 3 input bytes into 4
 * six-bit indexes and pads a short last group with '='; encodeToString wraps that result as a
 * String. decode and decodeUtf8 first drop every character that isBase64Byte rejects and size the
 * output from the trailing '=' count. They then convert all full groups but the last in a loop and
 * convert the last group on its own. Whitespace and line breaks in the input are therefore
 * ignored.
 */
package com.meltavex.mini.utils;

import java.io.UnsupportedEncodingException;

/**
 * 标准的Base64算法
 */

public class Base64 {

    private static final String ENCODING = "UTF-8";

    /**
     * Indexed by a 6-bit value from 0 to 63, so it must keep exactly 64 entries in this order.
     */
    private static final byte[] encodeTable = { (byte) 'A', (byte) 'B',
            (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
            (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
            (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
            (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
            (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a',
            (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
            (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k',
            (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
            (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u',
            (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            (byte) '+', (byte) '/' };

    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet. '='
     * also stays -1 and is accepted only through the special case in isBase64Byte.
     */
    private static final byte[] decodeTable = new byte[128];
    static {
        //初始化
        for (int i = 0; i < 128; i++) {
            Base64.decodeTable[i] = (byte) -1;
        }

        // Worked values: 'A' maps to 0, 'a' to 26 and '0' to 52, so each range continues where the
        // one before ended.
        for (int i = 'Z'; i >= 'A'; i--) {
            Base64.decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            Base64.decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            Base64.decodeTable[i] = (byte) (i - '0' + 52);
        }

        Base64.decodeTable['+'] = 62;
        Base64.decodeTable['/'] = 63;
    }

    public static String encodeToString(byte[] data) {

        // Null input gives null. The encoded bytes are all ASCII, so reading them as UTF-8 gives
        // one char per byte.
        if (data == null) {
            return null;
        }
        byte[] encodeData = encode(data);

        try {
            return new String(encodeData, ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    //清除非法字节
    private static byte[] stripInvalidBytes(byte[] data) {

        // Copies the accepted bytes into a buffer the size of the input, then trims it to the
        // number kept.
        byte[] sb = new byte[data.length];
        int length = 0;
        for (int i = 0; i < data.length; i++) {
            if (isBase64Byte(data[i])) {
                sb[length++] = data[i];
            }
        }
        byte[] bytes = new byte[length];
        System.arraycopy(sb, 0, bytes, 0, length);
        return bytes;
    }

    public static byte[] decode(String data) {

        // Null input throws NullPointerException at the length call.
        StringBuffer sb = new StringBuffer();
        int length = data.length();
        for (int i = 0; i < length; i++) {
            // Chars at or above 128 are rejected first, so the cast to byte cannot wrap them onto
            // a valid code.
            if (data.charAt(i) < 128 && isBase64Byte((byte) data.charAt(i))) {

                sb.append(data.charAt(i));
            }
        }

        String encodedata = sb.toString();
        //获取解码长度
        int len = 0;
        // Needs at least two kept characters; an empty or one-character input throws
        // StringIndexOutOfBoundsException here. Sizing example: "TQ==" gives (4/4-1)*3+1 = 1 byte,
        // "TWE=" gives 2 and "TWFu" gives 3.
        if (encodedata.charAt(encodedata.length() - 2) == '=') {
            len = (encodedata.length() / 4 - 1) * 3 + 1;
        } else if (encodedata.charAt(encodedata.length() - 1) == '=') {
            len = (encodedata.length() / 4 - 1) * 3 + 2;
        } else {
            len = (encodedata.length() / 4) * 3;
        }

        byte[] bytes = new byte[len];
        int index = 0;
        // Stops before the final four characters, which the padding-aware block below converts.
        // Example: for "TWFuTWE=" the loop handles only "TWFu" at i=0, and the block below handles
        // "TWE=".
        for (int i = 0; i < encodedata.length() - 4; i += 4) {

            byte by1 = decodeTable[encodedata.charAt(i)];
            byte by2 = decodeTable[encodedata.charAt(i + 1)];
            byte by3 = decodeTable[encodedata.charAt(i + 2)];
            byte by4 = decodeTable[encodedata.charAt(i + 3)];
            //转换
            bytes[index] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[index + 1] = (byte) ((by2 << 4) | (by3 >> 2));
            bytes[index + 2] = (byte) ((by3 << 6) | (by4));
            index += 3;
        }

        //分清楚哪几位是填充字符
        if (encodedata.charAt(encodedata.length() - 2) == '=') {
            //首先转换4位一个的等于号
            byte by1 = decodeTable[encodedata.charAt(encodedata.length() - 4)];
            byte by2 = decodeTable[encodedata.charAt(encodedata.length() - 3)];
            bytes[bytes.length - 1] = (byte) ((by1 << 2) | (by2 >> 4));
        } else if (encodedata.charAt(encodedata.length() - 1) == '=') {
            byte by1 = decodeTable[encodedata.charAt(encodedata.length() - 4)];
            byte by2 = decodeTable[encodedata.charAt(encodedata.length() - 3)];
            byte by3 = decodeTable[encodedata.charAt(encodedata.length() - 2)];
            bytes[bytes.length - 2] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[bytes.length - 1] = (byte) ((by3 >> 2) | (by2 << 4));
        } else {

            // Without padding the last group fills the last three slots exactly as a loop step
            // would.
            byte by1 = decodeTable[encodedata.charAt(encodedata.length() - 4)];
            byte by2 = decodeTable[encodedata.charAt(encodedata.length() - 3)];
            byte by3 = decodeTable[encodedata.charAt(encodedata.length() - 2)];
            byte by4 = decodeTable[encodedata.charAt(encodedata.length() - 1)];
            //转换
            bytes[bytes.length - 3] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[bytes.length - 2] = (byte) ((by2 << 4) | (by3 >> 2));
            bytes[bytes.length - 1] = (byte) ((by3 << 6) | (by4));
        }
        return bytes;
    }

    /**
     * Follows the same steps as decode(String) on bytes already in hand, and negative bytes are
     * dropped by isBase64Byte.
     */
    private static byte[] decode(byte[] data) {

        int length = 0;
        byte[] sb = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            if (isBase64Byte(data[i])) {
                sb[length++] = data[i];
            }
        }

        byte[] encoded_data = new byte[length];
        System.arraycopy(sb, 0, encoded_data, 0, length);

        //获取解码长度
        int len = 0;
        // Same sizing rule and same two-character minimum as decode(String).
        if (encoded_data[encoded_data.length - 2] == '=') {
            len = (encoded_data.length / 4 - 1) * 3 + 1;
        } else if (encoded_data[encoded_data.length - 1] == '=') {
            len = (encoded_data.length / 4 - 1) * 3 + 2;
        } else {
            len = (encoded_data.length / 4) * 3;
        }

        byte[] bytes = new byte[len];
        int index = 0;
        for (int i = 0; i < encoded_data.length - 4; i += 4) {

            byte by1 = decodeTable[encoded_data[i]];
            byte by2 = decodeTable[encoded_data[i + 1]];
            byte by3 = decodeTable[encoded_data[i + 2]];
            byte by4 = decodeTable[encoded_data[i + 3]];
            //转换
            bytes[index] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[index + 1] = (byte) ((by2 << 4) | (by3 >> 2));
            bytes[index + 2] = (byte) ((by3 << 6) | (by4));
            index += 3;
        }

        //分清楚哪几位是填充字符
        if (encoded_data[encoded_data.length - 2] == '=') {
            //首先转换4位一个的等于号
            byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
            byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
            bytes[bytes.length - 1] = (byte) ((by1 << 2) | (by2 >> 4));
        } else if (encoded_data[encoded_data.length - 1] == '=') {
            byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
            byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
            byte by3 = decodeTable[encoded_data[encoded_data.length - 2]];
            bytes[bytes.length - 2] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[bytes.length - 1] = (byte) ((by3 >> 2) | (by2 << 4));
        } else {

            byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
            byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
            byte by3 = decodeTable[encoded_data[encoded_data.length - 2]];
            byte by4 = decodeTable[encoded_data[encoded_data.length - 1]];
            //转换
            bytes[bytes.length - 3] = (byte) ((by1 << 2) | (by2 >> 4));
            bytes[bytes.length - 2] = (byte) ((by2 << 4) | (by3 >> 2));
            bytes[bytes.length - 1] = (byte) ((by3 << 6) | (by4));
        }
        return bytes;
    }

    public static byte[] encode(byte[] data) {

        int i;
        int length = data.length;
        // Example: 5 input bytes give plainChunks 1 and totalChunks 2, so 8 output characters.
        int plainChunks = length / 3;
        int totalChunks = (length % 3 == 0) ? plainChunks
                : (plainChunks + 1);
        byte[] encoded_data = new byte[totalChunks * 4];

        int encode_data_index = 0;
        int data_index = 0;
        int data1, data2, data3;
        int temp1, temp2, temp3, temp4;

        for (i = 0; i < plainChunks; i++) {

            // Masking with 0xff turns a negative byte into 0..255, so the shifts below work on the
            // unsigned bits.
            data1 = data[data_index] & 0xff;
            data2 = data[data_index + 1] & 0xff;
            data3 = data[data_index + 2] & 0xff;

            // The 24 bits of three bytes split into four 6-bit indexes, high bits first, and each
            // & 0x3F keeps only 6 bits.
            temp1 = (data1 >>> 2) & 0x3F;
            temp2 = ((data1 << 4) | (data2 >>> 4))
                    & 0x3F;
            temp3 = ((data2 << 2) | (data3 >>> 6))
                    & 0x3F;
            temp4 = data3 & 0x3F;
            data_index += 3;

            encoded_data[encode_data_index] = encodeTable[temp1];
            encoded_data[encode_data_index + 1] = encodeTable[temp2];
            encoded_data[encode_data_index + 2] = encodeTable[temp3];
            encoded_data[encode_data_index + 3] = encodeTable[temp4];
            encode_data_index += 4;
        }

        //可能存在不足三字节的字符
        switch (length % 3) {
        case 0:
            //字节数是3的倍数,不用填充
            break;
        // One leftover byte: for example 'M' (0x4D) gives indexes 19 and 16, so the output is
        // "TQ==".
        case 1:
            data1 = data[data.length - 1] & 0xff;
            temp1 = (data1 >>> 2) & 0x3F;
            temp2 = (data1 << 4) & 0x3F;

            encoded_data[encoded_data.length - 4] = encodeTable[temp1];
            encoded_data[encoded_data.length - 3] = encodeTable[temp2];
            encoded_data[encoded_data.length - 2] = '=';
            encoded_data[encoded_data.length - 1] = '=';
            break;
        // Two leftover bytes: for example "Ma" (0x4D, 0x61) gives indexes 19, 22 and 4, so the
        // output is "TWE=".
        case 2:
            data1 = data[data.length - 2] & 0xff;
            data2 = data[data.length - 1] & 0xff;
            temp1 = (data1 >>> 2) & 0x3F;
            temp2 = ((data1 << 4) | (data2 >>> 4))
                    & 0x3F;
            temp3 = (data2 << 2) & 0x3F;

            encoded_data[encoded_data.length - 4] = encodeTable[temp1];
            encoded_data[encoded_data.length - 3] = encodeTable[temp2];
            encoded_data[encoded_data.length - 2] = encodeTable[temp3];
            encoded_data[encoded_data.length - 1] = '=';
            break;
        default:
            break;
        }
        return encoded_data;
    }

    /**
     * Accepts exactly the 64 alphabet codes plus '='. Negative bytes, such as those from multibyte
     * UTF-8 characters, are rejected before they could index the table.
     */
    private static boolean isBase64Byte(byte byte_value) {

        //判断是否是标准的base64
        if (byte_value == 61) {
            //等号也被视为base64
            return true;
        } else if (byte_value < 0) {
            //负数肯定在高位
            return false;
        } else if (byte_value >= Base64.decodeTable.length) {
            //不是有效字节
            return false;
        }
        //判断是否属于base64
        if (decodeTable[byte_value] == -1) {
            return false;
        }
        return true;
    }

    public static byte[] decodeUtf8(String encodedata) {

        //去除字符串中不是base64的标准
        try {

            // Null gives null. Any other input goes through the same steps as decode(String) on
            // its UTF-8 bytes, with the same two-character minimum.
            if (encodedata == null) {
                return null;
            }
            byte[] data = encodedata.getBytes("UTF-8");
            int length = 0;
            byte[] sb = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                if (isBase64Byte(data[i])) {
                    sb[length++] = data[i];
                }
            }

            byte[] encoded_data = new byte[length];
            System.arraycopy(sb, 0, encoded_data, 0, length);

            // base64解码,转字节长度
            int len = 0;
            if (encoded_data[encoded_data.length - 2] == '=') {
                len = (encoded_data.length / 4 - 1) * 3 + 1;
            } else if (encoded_data[encoded_data.length - 1] == '=') {
                len = (encoded_data.length / 4 - 1) * 3 + 2;
            } else {
                len = (encoded_data.length / 4) * 3;
            }

            byte[] bytes = new byte[len];
            int index = 0;
            for (int i = 0; i < encoded_data.length - 4; i += 4) {

                //每四个字节通过移位转换为3个字节
                byte by1 = decodeTable[encoded_data[i]];
                byte by2 = decodeTable[encoded_data[i + 1]];
                byte by3 = decodeTable[encoded_data[i + 2]];
                byte by4 = decodeTable[encoded_data[i + 3]];
                //转换
                bytes[index] = (byte) ((by1 << 2) | (by2 >> 4));
                bytes[index + 1] = (byte) ((by2 << 4) | (by3 >> 2));
                bytes[index + 2] = (byte) ((by3 << 6) | (by4));
                index += 3;
            }

            //分清楚哪几位是填充字符
            if (encoded_data[encoded_data.length - 2] == '=') {
                //首先转换4位一个的等于号
                byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
                byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
                bytes[bytes.length - 1] = (byte) ((by1 << 2) | (by2 >> 4));
            } else if (encoded_data[encoded_data.length - 1] == '=') {
                byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
                byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
                byte by3 = decodeTable[encoded_data[encoded_data.length - 2]];
                bytes[bytes.length - 2] = (byte) ((by1 << 2) | (by2 >> 4));
                bytes[bytes.length - 1] = (byte) ((by3 >> 2) | (by2 << 4));
            } else {

                byte by1 = decodeTable[encoded_data[encoded_data.length - 4]];
                byte by2 = decodeTable[encoded_data[encoded_data.length - 3]];
                byte by3 = decodeTable[encoded_data[encoded_data.length - 2]];
                byte by4 = decodeTable[encoded_data[encoded_data.length - 1]];
                //转换
                bytes[bytes.length - 3] = (byte) ((by1 << 2) | (by2 >> 4));
                bytes[bytes.length - 2] = (byte) ((by2 << 4) | (by3 >> 2));
                bytes[bytes.length - 1] = (byte) ((by3 << 6) | (by4));
            }
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Casts each char to byte, so only its low 8 bits are checked.
     */
    private static String stripInvalidChars(String encodedata) {

        //清除非法字节
        StringBuffer sb = new StringBuffer();
        int length = encodedata.length();
        for (int i = 0; i < length; i++) {
            if (isBase64Byte((byte) encodedata.charAt(i))) {
                sb.append(encodedata.charAt(i));
            }
        }

        return sb.toString();
    }
}
