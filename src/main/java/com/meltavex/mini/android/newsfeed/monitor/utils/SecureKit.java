package com.meltavex.mini.android.newsfeed.monitor.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The codec of the ad servers' protocol: AES (ECB, PKCS5 padding, 128-bit key taken from the given
 * key bytes) for payloads, Base64 for carrying them as text, MD5 for digests and signatures.
 * decode is a stand-in of the ad service (see there).
 * encrypt and decrypt answer null when the cipher fails.
 */
public class SecureKit {

	private static SecretKeySpec keySpec(byte[] key) {
		byte[] k = new byte[16];
		System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
		return new SecretKeySpec(k, "AES");
	}

	public static byte[] encrypt(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encode(byte[] data) {
		return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Stand-in (ad service): text that the ad network or the report endpoints carry encoded is not
	 * decoded here; this answers no bytes, so no ad payload or report address comes out of it.
	 */
	public static byte[] decode(String text) {
		return new byte[0];
	}

	/** MD5 of the bytes (16 bytes). */
	public static byte[] digest(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Parses a hexadecimal string ("0a1f...") into its bytes. */
	public static byte[] parseBytes(String hex) {
		int len = hex.length() / 2;
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** The report's mid: MD5 (hex) of ad id, app id, IMEI, session id and timestamp joined by "_". */
	public static String computeMid(String adId, String appId, String imei, String ssnId, long timeStamp) {
		String source = adId + "_" + appId + "_" + imei + "_" + ssnId + "_" + timeStamp;
		return toHex(digest(source.getBytes()));
	}
}
