package com.meltavex.android.lib.ext.apkextra.base;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkExtraUtils {
	private static final char[]	BASE64_ALPHABET					= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	private static int[]		BASE64_DECODE_TABLE				= new int[128];
	
	static {
		// init base64 decode table
		for (int i = 0; i < BASE64_ALPHABET.length; i++) {
			BASE64_DECODE_TABLE[BASE64_ALPHABET[i]] = i;
		}
	}
	
	public static long getApkCertCrc(String apkPath) throws IOException {
		ZipFile zf = new ZipFile(apkPath);
		ZipEntry ze = zf.getEntry("META-INF/CERT.RSA");
		if (ze == null) {
			ze = zf.getEntry("META-INF/CERT.DSA");
		}
		if (ze == null) {
			ze = zf.getEntry("META-INF/CERT.EC");
		}
		if (ze == null) {
			ze = zf.getEntry("");
		}
		if (ze == null) {
			throw new FormatErrorException("no cert found in apk");
		}
		
		long crc = ze.getCrc();
		if (-1 == crc) {
			throw new FormatErrorException("apk cert crc error");
		}
		return crc;
	}
	
	/**
	 * Reads the signed JSON extra data stored in the zip comment of an APK.
	 * 
	 * @param srcFileName
	 *            The APK file path
	 * @return the JSON object, or null when no extra data was found
	 * @throws IOException
	 * @throws JSONException
	 * @throws SignatureException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static JSONObject readJsonExtra(String srcFileName) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException,
			JSONException {
		JSONObject result = null;
		final JsonExtraData ed = new JsonExtraData();
		final ZipCommentExtraReader reader = new ZipCommentExtraReader();
		reader.readExtra(new File(srcFileName), ed);
		result = ed.getJson();
		return result;
	}
	
	public static byte[] base64Decode(String s) {
		int padding = s.endsWith("==") ? 2 : s.endsWith("=") ? 1 : 0;
		int realLen = (s.length() * 3 / 4) - padding;
		byte[] buffer = new byte[realLen];
		int i, j = 0;
		for (i = 0; i < s.length();) {
			int d1 = BASE64_DECODE_TABLE[s.charAt(i++)];
			int d2 = BASE64_DECODE_TABLE[s.charAt(i++)];
			
			int b1 = (d1 << 2 | d2 >> 4) & 0xFF;
			buffer[j++] = (byte) b1;
			if (j >= buffer.length)
				break;
			
			int d3 = BASE64_DECODE_TABLE[s.charAt(i++)];
			int b2 = (d2 << 4 | d3 >> 2) & 0xFF;
			buffer[j++] = (byte) b2;
			if (j >= buffer.length)
				break;
			
			int d4 = BASE64_DECODE_TABLE[s.charAt(i++)];
			int b3 = ((d3 << 6) | d4) & 0xFF;
			buffer[j++] = (byte) b3;
		}
		
		return buffer;
	}
	
	public static String base64Encode(byte[] data) {
		int rawLen = data.length;
		int encodeLen = ((rawLen + 2) / 3) * 4;
		char[] source = new char[encodeLen];
		int i = 0;
		int dest_idx = 0;
		while (i < rawLen) {
			int b1 = data[i++];
			int b2 = 0;
			int b3 = 0;
			
			if (i < rawLen) {
				b2 = data[i++];
				if (i < rawLen) {
					b3 = data[i++];
				}
			}
			
			int code_first_byte = b1 >> 2;
			code_first_byte &= 0x3f;
			source[dest_idx++] = BASE64_ALPHABET[code_first_byte];
			
			int code_second_byte = (b2 & 0xff) >> 4;
			code_second_byte |= b1 << 4;
			code_second_byte &= 0x3f;
			source[dest_idx++] = BASE64_ALPHABET[code_second_byte];
			
			int code_third_byte = (b3 & 0xff) >> 6;
			code_third_byte |= b2 << 2;
			code_third_byte &= 0x3f;
			source[dest_idx++] = BASE64_ALPHABET[code_third_byte];
			
			int code_fourth_byte = (b3) & 0x3f;
			source[dest_idx++] = BASE64_ALPHABET[code_fourth_byte];
		}
		
		switch (rawLen % 3) {
			case 1:
				source[--dest_idx] = '=';
			case 2:
				source[--dest_idx] = '=';
			default:
				break;
		}
		
		return new String(source);
	}
}
