package com.meltavex.mini.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secret handed back to an application that signs in through this one (SSO): AES
 * (ECB, PKCS5 padding) under the MD5 digest of the application's secret key, written as upper
 * case hex.
 */
public class SSO_EncryptUtils {

    public static String encrypt(String content, String key) throws Exception {
        byte[] rawKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(rawKey, "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return hex.toString();
    }
}
