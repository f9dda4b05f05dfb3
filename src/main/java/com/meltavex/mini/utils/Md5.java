/*
 * Computes MD5 digests of a file's contents or of a string's UTF-8 bytes and returns them as
 * 32-character lowercase hex text. File hashing streams the file through a digest in 1 KB chunks
 * and encodes the result with the hexDigits table through encodeHex and appendHexByte. String
 * hashing goes through md5BytesHex, which formats each byte with Integer.toHexString instead. Each
 * call creates its own MessageDigest, so calls share no digest state.
 */
package com.meltavex.mini.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用于工具类。Md5计算字符串或文件的md5值，并将计算后的结果以字符串的形式返回。
 */
public final class Md5 {

	/**
	 * Indexed by a 4-bit value from 0 to 15, which gives lowercase hex output.
	 */
	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * 计算文件的MD5值，并以字符串方式返回，计算失败返回null。
	 * @param file 需要计算MD5值的文件
	 * @return 返回用Md5计算得到的字符串
	 */
	public static String md5File(File file) throws IOException{
		
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// A missing or unreadable file throws here, and the IOException reaches the caller
			// instead of producing null.
			InputStream is = new FileInputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) > 0) {
					messageDigest.update(buffer, 0, len);
				}
			} finally {
				// Runs even when a read throws.
				is.close();
			}
			
			return digestToHex(messageDigest.digest());
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void appendHexByte(byte b, StringBuffer buf) {
		// b is sign-extended to int, so masking before the shift keeps the index within 0..15; for
		// b = -1 (0xFF) both nibbles give 'f'.
		char h = hexDigits[(b & 0xf0) >> 4];
		char l = hexDigits[b & 0xf];
		buf.append(h);
		buf.append(l);
	}

	
	private static String digestToHex(byte[] bytes) {
		new StringBuilder().append("bytes.length = ").append(bytes.length);
		return encodeHex(bytes, 0, bytes.length);
	}


	/**
	 * 返回目标字符串的MD5值，以字符串方式返回。如果计算失败。则返回null。
	 * 
	 * @param target 需要计算MD5值的字符串。
	 * @return 用Md5计算得到的字符串。
	 */
	public static String md5Hex(String target) {
		try {
			// A null target skips hashing and yields null.
			if (target != null) {
				byte[] arrayOfByte = target.getBytes("UTF-8");
				return md5BytesHex(arrayOfByte);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Other names the callers use for md5Hex.
	 */
	public static String toMd5(String target) {
		return md5Hex(target);
	}

	public static String toMD5(String target) {
		return md5Hex(target);
	}

	@SuppressWarnings("unused")
	private static String md5HexUtf8(String target) {
		try {
			if (target != null) {
				final byte[] bytes = target.getBytes("UTF-8");
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(bytes);
				return digestToHex(digest.digest());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static synchronized String md5BytesHex(byte[] bytes) {
		try {
			MessageDigest digest = MessageDigest
					.getInstance("MD5");
			digest.update(bytes);
			byte[] arrayOfByte = digest.digest();
			StringBuilder builder = new StringBuilder();
			int i = 0;
			while (true) {
				if (i >= arrayOfByte.length) {
					return builder.toString();
				}
				// OR-ing with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps the last
				// two with any leading zero: byte 0x0A gives "ffffff0a", then "0a".
				builder.append(Integer
						.toHexString(0xFFFFFF00 | arrayOfByte[i] & 0xFF)
						.substring(6));
				i++;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Used to build output as Hex
	 */
	private static String encodeHex(byte[] data, int off, int len) {
		// Two hex characters per byte; only data[off..off+len) is encoded.
		StringBuffer buf = new StringBuffer(len * 2);
		int end = off + len;
		for (int i = off; i < end; ++i) {
			appendHexByte(data[i], buf);
		}
		return buf.toString();
	}
}
