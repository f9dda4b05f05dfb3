/*
 * Encrypts a byte array with AES in CBC mode, zero-filling it up to a whole number of cipher
 * blocks because the cipher adds no padding itself. The key string's UTF-8 bytes serve as both key
 * and IV, and any failure is printed and yields null.
 */
package com.welmerio.android.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor
{
    public static byte[] encrypt(String key, byte[] data)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] padded;
            // zero-pad the input to a whole number of blocks
            if (data.length % blockSize != 0)
            {
                // For 20 bytes and a 16-byte block, padding is 12 and the buffer is 32 bytes; the
                // new array's extra bytes are already zero.
                int padding = blockSize - data.length % blockSize;
                padded = new byte[padding + data.length];
            }
            else
            {
                padded = new byte[data.length];
            }
            System.arraycopy(data, 0, padded, 0, data.length);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(key.getBytes("UTF-8")));
            return cipher.doFinal(padded);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }
}
