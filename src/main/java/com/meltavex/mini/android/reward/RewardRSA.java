/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes, and returns the
 * result as Base64. The input is cut into chunks of at most MAX_ENCRYPT_BLOCK bytes. Each chunk is
 * encrypted separately with PKCS#1 v1.5 padding, and the ciphertexts are concatenated before
 * encoding.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 负责接口密码的加密
 *
 */
public class RewardRSA {
    private static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * 117 is the 128-byte (1024-bit) RSA block minus the 11 bytes PKCS#1 v1.5 padding needs;
     * larger chunks would make doFinal fail.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int RSA_KEY_BYTES = 128;

    public static String encrypt(String data, String publicKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encPublicKeyUtf8 = Base64.decodeUtf8(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(encPublicKeyUtf8);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey2 = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey2);
        InputStream in = new ByteArrayInputStream(data.getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[MAX_ENCRYPT_BLOCK];
        while (true) {
            // ByteArrayInputStream returns full 117-byte chunks until the tail. A 250-byte input
            // gives chunks of 117, 117 and 16, producing 3 × 128 = 384 output bytes.
            int bufl = in.read(buf);
            if (bufl != -1) {
                // A short final chunk is copied into an exact-size array so the unused tail of buf
                // is not encrypted.
                if (MAX_ENCRYPT_BLOCK != bufl) {
                    byte[] block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                    out.write(cipher.doFinal(block));
                } else {
                    out.write(cipher.doFinal(buf));
                }
            } else {
                // Empty input reaches here on the first read and yields the Base64 of an empty
                // array.
                return Base64.encodeToString(out.toByteArray());
            }
        }
    }

    /**
     * Parses the same Base64 X.509 key format that encrypt accepts.
     */
    private static PublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = Base64.decodeUtf8(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
