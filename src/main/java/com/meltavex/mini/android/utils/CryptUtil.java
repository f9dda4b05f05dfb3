/*
 * Packs a string and unpacks it again. compressAndEncrypt gzips the UTF-8 bytes, XORs them with
 * the MD5 hex of the key starting at a random offset, Base64-encodes them with that offset as the
 * first byte, and prefixes an MD5 hex of payload plus key. decryptAndDecompress checks the prefix,
 * reverses the XOR and gunzips. Both report failure as null.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.utils.Md5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CryptUtil {
  private static final String ENCODING = "UTF-8";

  private static String encodeBase64(byte[] bArr) {
    byte[] encode = Base64.encode(bArr);
    try {
      return new String(encode, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String compressAndEncrypt(String str, String str2) {
    if (str == null || str2 == null) {
      return null;
    }
    try {
      byte[] bytes = str.getBytes("UTF-8");
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
      gZIPOutputStream.write(bytes);
      gZIPOutputStream.finish();
      gZIPOutputStream.close();
      byte[] byteArray = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();
      String encodeXor = encodeXor(byteArray, str2);
      // The result is a 32-character digest followed by the Base64 payload; decryptAndDecompress
      // splits on exactly that length.
      String str3 = Md5.md5Hex(encodeXor + str2) + encodeXor;
      return str3;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String decryptAndDecompress(String str, String str2) {
    try {
      // Input of 32 characters or fewer, or a digest that does not match (which a different key
      // also causes), returns null. A null string throws inside the try and also ends in null.
      if (str.length() > 32) {
        String substring = str.substring(0, 32);
        String substring2 = str.substring(32);
        if (substring.equals(Md5.md5Hex(substring2 + str2))) {
          byte[] decodeXor = decodeXor(substring2, str2);
          ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeXor);
          GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
          byte[] bArr = new byte[1024];
          while (true) {
            int read = gZIPInputStream.read(bArr);
            // read returns -1 at the end of the stream, which ends the copy loop.
            if (read <= 0)
            {
              break;
            }
            byteArrayOutputStream.write(bArr, 0, read);
          }
          byte[] byteArray = byteArrayOutputStream.toByteArray();
          return new String(byteArray, "UTF-8");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return null;
  }

  private static byte[] base64Decode(String str) {
    byte[] decode;
    if (str == null) {
      return null;
    }
    try {
      decode = Base64.decode(str.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      decode = null;
    }
    return decode;
  }

  private static byte[] decodeXor(String str, String str2) {
    byte[] bArr;
    if (str == null || str2 == null) {
      return null;
    }
    try {
      byte[] base64Decode = base64Decode(str);
      String md5Hex = Md5.md5Hex(str2);
      // the first byte holds the starting offset into the key
      int i = base64Decode[0];
      byte[] bytes = md5Hex.getBytes("UTF-8");
      // The output is one byte shorter than the decoded input because index 0 holds the key offset
      // rather than data.
      byte[] bArr2 = new byte[base64Decode.length - 1];
      int i2 = 1;
      int i3 = i;
      while (i2 < base64Decode.length) {
        // The key index wraps to 0 at the end of the MD5 hex bytes, in the same way as encodeXor,
        // so both walk the key identically.
        if (i3 == bytes.length) {
          i3 = 0;
        }
        bArr2[i2 - 1] = (byte) (bytes[i3] ^ base64Decode[i2]);
        i2++;
        i3++;
      }
      bArr = bArr2;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      bArr = null;
    }
    return bArr;
  }

  private static String encodeXor(byte[] bArr, String str) {
    if (bArr == null || str == null) {
      return null;
    }
    try {
      // The >>> 1 clears the sign bit, so the offset is 0 to 9. For example, offset 7 with a
      // 32-byte hex key XORs data bytes 0 to 24 with key bytes 7 to 31, then data byte 25 with key
      // byte 0.
      byte nextInt = (byte) ((new Random().nextInt() >>> 1) % 10);
      byte[] bytes = Md5.md5Hex(str).getBytes("UTF-8");
      byte[] bArr3 = new byte[bArr.length + 1];
      // Storing the offset lets decodeXor start at the same key position; without it the XOR could
      // not be undone.
      bArr3[0] = nextInt;
      int i = nextInt;
      int i2 = 0;
      while (i2 < bArr.length) {
        if (i == bytes.length) {
          i = 0;
        }
        bArr3[i2 + 1] = (byte) (bArr[i2] ^ bytes[i]);
        i2++;
        i++;
      }
      return encodeBase64(bArr3);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }
  }
}
