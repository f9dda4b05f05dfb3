/*
 * Produces the MD5 of a string as lowercase hex through MessageDigest and commons-codec Hex, so
 * md5Hex always returns 32 characters.
 */
package com.meltavex.mini.android.wxapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class DigestUtils
{
    private static byte[] md5(byte[] data)
    {
        return getDigest("MD5").digest(data);
    }
    private static MessageDigest getMd5Digest()
    {
        return getDigest("MD5");
    }
    private static MessageDigest getDigest(String algorithm)
    {
        try
        {
            return MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            // A missing MD5 provider becomes an unchecked exception carrying only the message.
            throw new RuntimeException(e.getMessage());
        }
    }
    public static String md5Hex(String data)
    {
        // getBytes uses the platform default charset, so non-ASCII input hashes differently where
        // that charset differs.
        return new String(Hex.encodeHex(md5(data.getBytes())));
    }
    private static byte[] md5Bytes(String data)
    {
        return md5(data.getBytes());
    }
}
