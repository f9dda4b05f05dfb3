/*
 * Turns a string into its MD5 digest as lowercase hex after encoding it as UTF-8. Null input, or
 * an unavailable charset or algorithm, gives null.
 */
package com.meltavex.mini.android.network.talk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5
{
  public static String toMD5(String msg)
  {
    if (msg == null)
    {
      return null;
    }
    try
    {
      return computeMd5Hex(msg.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private static synchronized String computeMd5Hex(byte[] data)
  {
    try
    {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(data);
      byte[] md5Bytes = md.digest();
      StringBuilder builder = new StringBuilder();
      // Each byte becomes exactly two digits: & binds before |, so 0x0A becomes 0xFFFFFF0A, which
      // prints as ffffff0a, and substring(6) keeps 0a. The 16 digest bytes give 32 characters.
      for (byte partByte : md5Bytes) {
        // 补足高位,保证每个字节输出两位十六进制
        builder.append(Integer.toHexString(partByte & 0xFF | 0xFFFFFF00).substring(6));
      }
      return builder.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
