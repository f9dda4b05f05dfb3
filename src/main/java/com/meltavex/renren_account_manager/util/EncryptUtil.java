/*
 * Encrypts a string with AES and returns the ciphertext as lowercase hex, and has a private
 * inverse that turns the hex back into bytes and decrypts them. Both directions use
 * AES/ECB/PKCS5Padding with the raw key bytes. A key the provider rejects surfaces as a
 * RuntimeException wrapping the GeneralSecurityException.
 */
package com.meltavex.renren_account_manager.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关
 */
public class EncryptUtil {
	
	/**
	 * bytes转换成hex
	 */
	private static String byte2hex(byte[] bytes) {
	StringBuilder sign = new StringBuilder();	    
	for (int i = 0; i < bytes.length; i++) {
	// Masking with 0xFF turns a signed byte into 0 to 255, so -1 gives "ff" and 10 gives "a",
	// which the next step pads to "0a".
	String hex = Integer.toHexString(bytes[i] & 0xFF);	    	
	if (hex.length() == 1) {	        	
		sign.append("0");	   
		}		    
	sign.append(hex);		
	}	
	return sign.toString().toUpperCase();
	}
	/**
	 * hex转换成bytes 
	 */
	private static byte[] hex2byte(byte[] bytes){
		if ((bytes.length % 2) != 0)
			throw new IllegalArgumentException("length is not even");
		
		// Each pair of characters forms one byte, so "0aff" gives {10, -1}, since 255 cast to byte
		// is -1. A pair that is not hex makes parseInt throw NumberFormatException.
		byte[] arr = new byte[bytes.length / 2];
		for (int i = 0; i < bytes.length; i += 2) {
			String swap = new String(bytes, i, 2);
			arr[i / 2] = (byte) Integer.parseInt(swap, 16);
		}
		return arr;
	}
	
	public static String encryptAes(String content, byte[] key) {
		  try {
	            //生成密钥
	            SecretKey secretKey = new SecretKeySpec(key, "AES");
	            //根据指定算法获取Cipher的实例。
	            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	            //初始化此cipher的实例为加密模式，使用指定的秘钥
	            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
	            //使用cipher执行加密操作
	            byte[] byteResult = cipher.doFinal(content.getBytes());
	            // byte2hex produces uppercase, so the result is lowercased here. The input string
	            // was turned into bytes with the platform default charset.
	            return byte2hex(byteResult).toLowerCase();
	        } catch (GeneralSecurityException e) {
	            throw new RuntimeException(e);
	        }
	    }

	
	/**
	 * AES解密算法 
	 */
	private static String decryptAes(String content, byte[] key) {
		try {
			SecretKey secretKey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			// content must be the hex text produced by encryptAes and must have an even length.
			// The hex is turned back into raw ciphertext before decrypting.
			byte[] byteResult = cipher.doFinal(hex2byte(content.getBytes()));
			// The plaintext bytes are decoded with the default charset, then re-encoded and read
			// again as UTF-8.
			String str = new String(byteResult);
			return new String(str.getBytes(), "UTF-8");
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
	}
}
